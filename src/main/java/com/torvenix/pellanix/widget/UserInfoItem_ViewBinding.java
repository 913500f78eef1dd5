/*
 * Binds UserInfoItem's name and value TextViews by view id, and nulls them again on unbind.
 */
package com.torvenix.pellanix.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class UserInfoItem_ViewBinding implements Unbinder {
  private UserInfoItem target;

  @UiThread
  public UserInfoItem_ViewBinding(UserInfoItem target) {
    // The target is passed as its own source view, which requires UserInfoItem to be a View.
    this(target, target);
  }

  @UiThread
  public UserInfoItem_ViewBinding(UserInfoItem target, View source) {
    this.target = target;

    // The description string names the field that appears in the error message when the view is
    // missing.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_item_userInfo_name, "field 'nameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.id_item_userInfo_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoItem target = this.target;
    // The target is cleared before the fields are, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.valueTv = null;
  }
}
