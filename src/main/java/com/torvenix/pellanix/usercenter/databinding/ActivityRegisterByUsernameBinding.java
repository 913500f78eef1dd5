/*
 * Gives typed access to the register-by-username views: a title bar, username and password edit
 * texts with their input containers and error texts, a password toggle check box, an agreement
 * check box, a next-step button and four other text views. The constructor sets each reference
 * once, and none is reassigned afterwards. Callers get an instance through the static inflate or
 * bind factories. Every factory resolves to R.layout.activity_register_by_username, and the
 * concrete subclass supplies the view lookup.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Abstract because it holds references only; the data binding runtime picks the matching
 * implementation when inflateInternal or bind is called with this layout id.
 */
public abstract class ActivityRegisterByUsernameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CheckBox passwordToggleCheckBox;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView passwordErrorText;

  @NonNull
  public final TextView usernameErrorText;

  @NonNull
  public final TextView useTelText;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Receives views that the subclass has already resolved and stores them in parameter order,
   * which differs from their slot order in the layout table. _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  public ActivityRegisterByUsernameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button nextStepButton,
      CheckBox agreementCheckBox, CheckBox passwordToggleCheckBox,
      TextInputEditText passwordEditText, TextInputEditText usernameEditText,
      TextInputLayout passwordInputLayout, TextInputLayout usernameInputLayout,
      TextView privacyAgreementText, TextView registerText, TextView passwordErrorText,
      TextView usernameErrorText, TextView useTelText, TextView userAgreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nextStepButton = nextStepButton;
    this.agreementCheckBox = agreementCheckBox;
    this.passwordToggleCheckBox = passwordToggleCheckBox;
    this.passwordEditText = passwordEditText;
    this.usernameEditText = usernameEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.usernameInputLayout = usernameInputLayout;
    this.privacyAgreementText = privacyAgreementText;
    this.registerText = registerText;
    this.passwordErrorText = passwordErrorText;
    this.usernameErrorText = usernameErrorText;
    this.useTelText = useTelText;
    this.userAgreementText = userAgreementText;
  }

  /**
   * The overloads that take a component are deprecated. The non-deprecated overloads below reach
   * the same inflateInternal call with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_by_username, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view is inflated with no parent and attached
    // nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_by_username, null, false, component);
  }

  @NonNull
  public static ActivityRegisterByUsernameBinding inflate(@NonNull
      LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterByUsernameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base class can match the view to this binding type; the result
    // comes back as ViewDataBinding, hence the cast.
    return (ActivityRegisterByUsernameBinding)bind(component, view, R.layout.activity_register_by_username);
  }

  public static ActivityRegisterByUsernameBinding bind(@NonNull View view) {
    // Same as the component overload, but with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
