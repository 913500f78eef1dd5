/*
 * Holds typed references to the fourteen views of the activity_verification_login layout, among
 * them two EditTexts, a Button, a CheckBox and two ImageButtons, and declares no bindable
 * variables. Every static bind and inflate overload resolves through the base class's bind or
 * inflateInternal with this layout's id, using DataBindingUtil's default component when none is
 * given. The subclass supplies the views by position through the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityVerificationLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearPhoneButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final View codeDivider;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Argument order differs from field order, and loginButton comes first. The two EditTexts, the
   * six TextViews and the two plain Views each form a group of the same type, so swapping
   * positions within a group compiles but puts the wrong view in a field.
   */
  public ActivityVerificationLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button loginButton, CheckBox agreementCheckBox, EditText phoneEdit,
      EditText codeEdit, TextView getCodeText, ImageButton backButton,
      ImageButton clearPhoneButton, TextView phoneLabel, TextView privacyAgreementText,
      TextView userAgreementText, TextView codeLabel, TextView titleText,
      View phoneDivider, View codeDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.getCodeText = getCodeText;
    this.backButton = backButton;
    this.clearPhoneButton = clearPhoneButton;
    this.phoneLabel = phoneLabel;
    this.codeLabel = codeLabel;
    this.userAgreementText = userAgreementText;
    this.privacyAgreementText = privacyAgreementText;
    this.titleText = titleText;
    this.phoneDivider = phoneDivider;
    this.codeDivider = codeDivider;
  }

  public static ActivityVerificationLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view is the root of activity_verification_login.
    return (ActivityVerificationLoginBinding)bind(component, view, R.layout.activity_verification_login);
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVerificationLoginBinding)inflateInternal(inflater, R.layout.activity_verification_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater has no parent to resolve the root's layout params against.
    return (ActivityVerificationLoginBinding)inflateInternal(inflater, R.layout.activity_verification_login, null, false, component);
  }
}
