/*
 * Holds typed references to the sixteen views of the activity_register_by_tel layout: three
 * TextInputEditText inputs, two TextInputLayout containers, two CheckBoxes, a Button, an action
 * bar and seven TextViews. All are final and set once by the constructor, and the layout declares
 * no variables. The static inflate and bind overloads all target activity_register_by_tel and use
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityRegisterByTelBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button nextStepButton;

  /**
   * Two CheckBoxes share a type, so only constructor argument order keeps agreementCheckBox and
   * passwordToggleCheckBox apart.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CheckBox passwordToggleCheckBox;

  /**
   * Three same-typed inputs; the code and password inputs each have a TextInputLayout container
   * below, while telInput has none in this class.
   */
  @NonNull
  public final TextInputEditText identifyingCodeInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText telInput;

  @NonNull
  public final TextInputLayout identifyingCodeContainer;

  @NonNull
  public final TextInputLayout passwordContainer;

  /**
   * Seven TextViews follow, three of them error labels, one for each input.
   */
  @NonNull
  public final TextView getIdentifyingCodeText;

  @NonNull
  public final TextView privacyAgreementText;

  /**
   * Each error view pairs with one input: identifyingCodeError, passwordError and telError.
   */
  @NonNull
  public final TextView identifyingCodeError;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextView telError;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView usernameText;

  /**
   * With sixteen arguments and many repeated types, the position is the only thing tying each
   * field to its view. The subclass passes slot 12 as nextStepButton, slot 14 as
   * agreementCheckBox, slot 10 as passwordToggleCheckBox, and so on.
   */
  public ActivityRegisterByTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, Button nextStepButton, CheckBox agreementCheckBox,
      CheckBox passwordToggleCheckBox, TextInputEditText identifyingCodeInput,
      TextInputEditText passwordInput, TextInputEditText telInput,
      TextInputLayout identifyingCodeContainer, TextInputLayout passwordContainer,
      TextView getIdentifyingCodeText, TextView privacyAgreementText,
      TextView identifyingCodeError, TextView passwordError, TextView telError,
      TextView userAgreementText, TextView usernameText) {
    // The parent must be set up before the final fields are assigned, as Java requires the super
    // call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nextStepButton = nextStepButton;
    this.agreementCheckBox = agreementCheckBox;
    this.passwordToggleCheckBox = passwordToggleCheckBox;
    this.identifyingCodeInput = identifyingCodeInput;
    this.passwordInput = passwordInput;
    this.telInput = telInput;
    this.identifyingCodeContainer = identifyingCodeContainer;
    this.passwordContainer = passwordContainer;
    this.getIdentifyingCodeText = getIdentifyingCodeText;
    this.privacyAgreementText = privacyAgreementText;
    this.identifyingCodeError = identifyingCodeError;
    this.passwordError = passwordError;
    this.telError = telError;
    this.userAgreementText = userAgreementText;
    this.usernameText = usernameText;
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, ready for setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which binding class inflateInternal produces.
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the caller places the returned root.
    return ViewDataBinding.<ActivityRegisterByTelBinding>inflateInternal(inflater, R.layout.activity_register_by_tel, null, false, bindingComponent);
  }

  public static ActivityRegisterByTelBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, matching the no-component inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterByTelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view was inflated from activity_register_by_tel.
    return (ActivityRegisterByTelBinding)bind(bindingComponent, view, R.layout.activity_register_by_tel);
  }
}
