/*
 * Connects the activity's fields and its click handler to the views inside a root view, and later
 * detaches them. The constructor looks up each required view by id, stores it on the target, and
 * for four clickable views keeps the view in its own field and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes this by nulling the
 * target's fields and removing those listeners; because it clears target first, a second call
 * throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.help.R;

public class RegisterByUserNameActivity_ViewBinding implements Unbinder {
    private RegisterByUserNameActivity target;
    private View view2131296705;
    private View view2131297415;
    private View view2131297579;
    private View view2131297576;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this constructor runs.
     */
    @UiThread
    public RegisterByUserNameActivity_ViewBinding(RegisterByUserNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterByUserNameActivity_ViewBinding(final RegisterByUserNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is absent or the view has a
        // different type, so a layout change that drops one of these views breaks binding at once.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByUsername_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.inputUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByUsername_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
        target.showUsernameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByUsername_showUsernameErr, "field 'showUsernameErrTv'", TextView.class);
        target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByUsername_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
        target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByUsername_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
        // findRequiredView followed by castView gets one view that both fills protocolsTv and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv' and method 'onClick'");
        target.protocolsTv = Utils.castView(view, R.id.id_tv_activity_registerByUsername_protocols, "field 'protocolsTv'", TextView.class);
        // The view is kept here so that unbind can remove its listener later.
        view2131297576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // register gets no listener here; its clicks come through the RxView stream set up in
        // setListener.
        target.register = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_oneKeyRegister_register, "field 'register'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_activity_register_password_toggle, "field 'passwordToggle' and method 'onClick'");

        target.passwordToggle = Utils.castView(view, R.id.cb_activity_register_password_toggle, "field 'passwordToggle'", CheckBox.class);
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next-step and use-tel views have no field on the activity, so only these binding
        // fields hold them for unbind.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByUsername_nextStep, "method 'onClick'");
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByUsername_useTel, "method 'onClick'");
        view2131297579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterByUserNameActivity target = this.target;
        // target is set to null right after this check, which makes a repeated unbind fail here
        // rather than touch cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.inputUsernameEt = null;
        target.showUsernameErrTv = null;
        target.inputPasswordEt = null;
        target.showPasswordErrTv = null;
        target.protocolsTv = null;
        target.register = null;
        target.passwordToggle = null;

        // Removing each listener stops the views from calling onClick on an activity whose fields
        // are now null.
        view2131297576.setOnClickListener(null);
        view2131297576 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131297579.setOnClickListener(null);
        view2131297579 = null;
    }
}
