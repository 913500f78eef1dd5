/*
 * Connects SetAccountPwActivity to its layout by looking up each view by id, assigning it to the
 * activity field and sending clicks on three views to the activity's onClick. The stored view
 * references let unbind detach those click listeners later. unbind then clears every field and can
 * run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class SetAccountPwActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks this binding as used up.
     */
    private SetAccountPwActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131297415;
    private View view2131297844;
    private View view2131297845;

    @UiThread
    public SetAccountPwActivity_ViewBinding(SetAccountPwActivity target) {
        // Searches the whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetAccountPwActivity_ViewBinding(final SetAccountPwActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the id is missing from the layout or the view has the
        // wrong type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByUsername_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtUserPassWord = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_activity_login_password_toggle, "field 'passwordToggle' and method 'onClick'");
        target.passwordToggle = Utils.castView(view, R.id.iv_activity_login_password_toggle, "field 'passwordToggle'", CheckBox.class);
        view2131297845 = view;
        // The debouncing listener drops rapid repeat taps, so one tap does not start the submit or
        // the toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity_login_inputUsername_clear, "field 'ivClearInput' and method 'onClick'");
        target.ivClearInput = Utils.castView(view, R.id.iv_activity_login_inputUsername_clear, "field 'ivClearInput'", ImageView.class);
        view2131297844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button gets a click listener but no field, because the activity never reads
        // it directly.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByUsername_nextStep, "method 'onClick'");
        view2131297415 = view;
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
        SetAccountPwActivity target = this.target;
        // A second unbind throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.mEtUserName = null;
        target.mEtUserPassWord = null;
        target.passwordToggle = null;
        target.ivClearInput = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131297844.setOnClickListener(null);
        view2131297844 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
    }
}
