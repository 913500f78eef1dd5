/*
 * Gives typed access to the set-account views: a title bar, username and password EditTexts, a
 * username clear image, a password toggle check box, a password error text and a confirm button.
 * The constructor stores each reference once. The static inflate and bind factories all resolve to
 * R.layout.activity_set_account_pw. They use DataBindingUtil.getDefaultComponent() unless a
 * component is passed through the deprecated overloads.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Abstract; the subclass resolves the views by id and supplies them to the constructor.
 */
public abstract class ActivitySetAccountPwBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final EditText passwordEditText;

  /**
   * Typed as CheckBox although its layout id is iv_password_toggle. The subclass casts slot 5 to
   * CheckBox, so that element must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox passwordToggleCheckBox;

  /**
   * Filled from the slot for iv_user_name_clear.
   */
  @NonNull
  public final ImageView userNameClearView;

  @NonNull
  public final TextView passwordErrorText;

  public ActivitySetAccountPwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button confirmButton,
      EditText userNameEditText, EditText passwordEditText, CheckBox passwordToggleCheckBox,
      ImageView userNameClearView, TextView passwordErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.confirmButton = confirmButton;
    this.userNameEditText = userNameEditText;
    this.passwordEditText = passwordEditText;
    this.passwordToggleCheckBox = passwordToggleCheckBox;
    this.userNameClearView = userNameClearView;
    this.passwordErrorText = passwordErrorText;
  }

  @Deprecated
  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which means a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetAccountPwBinding>inflateInternal(inflater, R.layout.activity_set_account_pw, null, false, component);
  }

  @NonNull
  public static ActivitySetAccountPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAccountPwBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the matching binding type is produced, then casts it from
    // ViewDataBinding.
    return (ActivitySetAccountPwBinding)bind(component, view, R.layout.activity_set_account_pw);
  }

  public static ActivitySetAccountPwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
