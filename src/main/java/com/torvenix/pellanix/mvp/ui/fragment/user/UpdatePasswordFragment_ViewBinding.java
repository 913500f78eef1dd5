/*
 * Binds the password fragment's fields from the inflated layout by id and sends clicks on the
 * confirm button and both visibility toggles to the fragment's onClick. Each of those three views
 * is also kept in its own field so unbind() can remove its listener. unbind() clears the target
 * and every bound field, then detaches and drops the three listeners. A second call throws
 * IllegalStateException because the target is already null.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.help.R;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
    private UpdatePasswordFragment target;

    private View view7f09048d;
    private View view7f0904b1;
    private View view7f0904b3;

    @UiThread
    public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
        this.target = target;

        View view;
        target.inputOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'", TextInputEditText.class);
        target.showOldPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'", TextView.class);
        target.inputNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'", TextInputEditText.class);
        target.showNewPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'", TextView.class);
        // Views that need both a field and a listener use findRequiredView and then castView: the
        // plain view is kept for the listener, and the cast result goes into the fragment.
        view = Utils.findRequiredView(source, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn' and method 'onClick'");
        target.comfirmBtn = Utils.castView(view, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn'", Button.class);
        view7f09048d = view;
        // Each DebouncingOnClickListener passes clicks through doClick to the shared onClick,
        // which tells the three views apart by id. forgetPassword gets no listener here because
        // the fragment handles its clicks with RxView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle' and method 'onClick'");
        target.oldPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle'", CheckBox.class);
        view7f0904b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle' and method 'onClick'");
        target.newPasswordToggle = Utils.castView(view, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle'", CheckBox.class);
        view7f0904b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePasswordFragment target = this.target;
        // The target is set to null right after this check, so unbind works once and any later
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputOldPasswordEt = null;
        target.showOldPasswordErrTv = null;
        target.inputNewPasswordEt = null;
        target.showNewPasswordErrTv = null;
        target.comfirmBtn = null;
        target.oldPasswordToggle = null;
        target.newPasswordToggle = null;
        target.forgetPassword = null;

        // Listeners are removed from the stored views so those views no longer hold the fragment
        // after unbinding.
        view7f09048d.setOnClickListener(null);
        view7f09048d = null;
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
        view7f0904b3.setOnClickListener(null);
        view7f0904b3 = null;
    }
}
