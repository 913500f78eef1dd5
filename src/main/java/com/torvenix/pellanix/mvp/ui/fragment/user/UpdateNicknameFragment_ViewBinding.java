/*
 * Binds the nickname fragment's input field and error label from the inflated layout by id, and
 * fails if either view is missing or of the wrong type. unbind() clears both fields and the stored
 * target; a second call throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.help.R;

public class UpdateNicknameFragment_ViewBinding implements Unbinder {
    private UpdateNicknameFragment target;

    @UiThread
    public UpdateNicknameFragment_ViewBinding(UpdateNicknameFragment target, View source) {
        this.target = target;

        target.inputNicknameEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'", TextInputEditText.class);
        target.showNicknameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNicknameFragment target = this.target;
        // A null target marks a binding that is already released, so a repeat call fails loudly
        // instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputNicknameEt = null;
        target.showNicknameErrTv = null;
    }
}
