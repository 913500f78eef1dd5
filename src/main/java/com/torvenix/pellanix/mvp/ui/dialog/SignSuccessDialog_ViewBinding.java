/*
 * Assigns the six views of a SignSuccessDialog to its fields by resource id and clears them on
 * unbind. Every lookup checks both that the view exists and its type. A layout missing one of
 * these ids, or using a different view class, therefore fails at bind time rather than at first
 * use.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  private SignSuccessDialog target;

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
    // The window's decor view is the search root, so the popup layout must already be the dialog's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target, View source) {
    this.target = target;

    target.tvSignBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_beans, "field 'tvSignBeans'", TextView.class);
    target.tvSignAvailableBeans = Utils.findRequiredViewAsType(source, R.id.tv_sign_available_beans, "field 'tvSignAvailableBeans'", TextView.class);
    // viewClose must be a RelativeLayout in the layout, or this lookup fails.
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", RelativeLayout.class);
    target.tvSignCard = Utils.findRequiredViewAsType(source, R.id.tv_sign_card, "field 'tvSignCard'", TextView.class);
    target.tvSignAvailableCard = Utils.findRequiredViewAsType(source, R.id.tv_sign_available_card, "field 'tvSignAvailableCard'", TextView.class);
    target.tvDoubleTake = Utils.findRequiredViewAsType(source, R.id.tv_reward_double_take, "field 'tvDoubleTake'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessDialog target = this.target;
    // The first call drops the target, so a repeated unbind throws here instead of setting the
    // fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignBeans = null;
    target.tvSignAvailableBeans = null;
    target.viewClose = null;
    target.tvSignCard = null;
    target.tvSignAvailableCard = null;
    target.tvDoubleTake = null;
  }
}
