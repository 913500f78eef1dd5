/*
 * Connects ResetPasswordActivity's annotated fields to views in its layout and routes taps on the
 * confirm button to the activity's onClick. The one-argument constructor searches the window's
 * decor view, while the two-argument one accepts any root view. unbind reverses this work and may
 * be called only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.help.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so unbind can detach the click listener from the confirm button.
   */
  private View view7f090488;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type and fails with the quoted field
    // name otherwise.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_resetPassword_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_resetPassword_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
    target.inputPasswordContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_resetPassword_inputPasswordContainer, "field 'inputPasswordContainer'", TextInputLayout.class);
    target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_resetPassword_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
    // The confirm button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.id_btn_activity_resetPassword_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.id_btn_activity_resetPassword_confirm, "field 'confirmBtn'", Button.class);
    view7f090488 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the activity.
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
    ResetPasswordActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.inputPasswordEt = null;
    target.inputPasswordContainer = null;
    target.showPasswordErrTv = null;
    target.confirmBtn = null;

    // Removing the listener drops its captured reference to the activity.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
  }
}
