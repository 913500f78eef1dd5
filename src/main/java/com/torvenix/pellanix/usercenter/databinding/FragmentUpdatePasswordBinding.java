/*
 * Holds handles to ten views of fragment_update_password and a bindable ClickListener, and
 * provides static factories that inflate or bind that layout. The views are the submit button, the
 * old and new password inputs with their TextInputLayouts, two CheckBox toggles, two error texts
 * and a tips text. Subclasses implement setListener. In the concrete binding, setListener marks
 * the binding dirty and requests a rebind, and that rebind attaches the listener to the submit
 * button and the tips text.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
  /**
   * The subclass routes clicks on this button to mListener through setClickEvent.
   */
  @NonNull
  public final Button idBtnFragmentUpdatePasswordSubmit;

  @NonNull
  public final TextInputEditText idEtFragmentUpdatePasswordInputOldPassword;

  @NonNull
  public final TextInputEditText idEtUpdatePasswordInputNewPassword;

  /**
   * A CheckBox paired with the old-password input; this class gives it no behaviour.
   */
  @NonNull
  public final CheckBox idEtUpdatePasswordOldPasswordToggle;

  @NonNull
  public final TextInputLayout idEtUpdatePasswordOldTextInputLayout;

  @NonNull
  public final CheckBox idEtUpdatePasswordPasswordToggle;

  @NonNull
  public final TextInputLayout idEtUpdatePasswordTextInputLayout;

  @NonNull
  public final TextView idTvFragmentUpdatePasswordShowOldPasswordErr;

  @NonNull
  public final TextView idTvUpdatePasswordShowNewPasswordErr;

  /**
   * Together with the submit button, this text receives click handling when a listener is bound.
   */
  @NonNull
  public final TextView idTvUpdatePasswordTips;

  /**
   * Read by getListener and by the subclass's executeBindings, which wraps it for the two
   * clickable views.
   */
  @Bindable
  public ClickListener mListener;

  /**
   * The subclass passes views here in exactly this order from its mapped array, so changing the
   * order means updating its casts too.
   */
  public FragmentUpdatePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button idBtnFragmentUpdatePasswordSubmit,
      TextInputEditText idEtFragmentUpdatePasswordInputOldPassword,
      TextInputEditText idEtUpdatePasswordInputNewPassword,
      CheckBox idEtUpdatePasswordOldPasswordToggle,
      TextInputLayout idEtUpdatePasswordOldTextInputLayout,
      CheckBox idEtUpdatePasswordPasswordToggle, TextInputLayout idEtUpdatePasswordTextInputLayout,
      TextView idTvFragmentUpdatePasswordShowOldPasswordErr,
      TextView idTvUpdatePasswordShowNewPasswordErr, TextView idTvUpdatePasswordTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idBtnFragmentUpdatePasswordSubmit = idBtnFragmentUpdatePasswordSubmit;
    this.idEtFragmentUpdatePasswordInputOldPassword = idEtFragmentUpdatePasswordInputOldPassword;
    this.idEtUpdatePasswordInputNewPassword = idEtUpdatePasswordInputNewPassword;
    this.idEtUpdatePasswordOldPasswordToggle = idEtUpdatePasswordOldPasswordToggle;
    this.idEtUpdatePasswordOldTextInputLayout = idEtUpdatePasswordOldTextInputLayout;
    this.idEtUpdatePasswordPasswordToggle = idEtUpdatePasswordPasswordToggle;
    this.idEtUpdatePasswordTextInputLayout = idEtUpdatePasswordTextInputLayout;
    this.idTvFragmentUpdatePasswordShowOldPasswordErr = idTvFragmentUpdatePasswordShowOldPasswordErr;
    this.idTvUpdatePasswordShowNewPasswordErr = idTvUpdatePasswordShowNewPasswordErr;
    this.idTvUpdatePasswordTips = idTvUpdatePasswordTips;
  }

  /**
   * Implementations store the listener and decide whether a rebind follows.
   */
  public abstract void setListener(@Nullable ClickListener listener);

  @Nullable
  public ClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the inflated tree joins root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attaching give a detached tree.
    return ViewDataBinding.<FragmentUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_update_password, null, false, component);
  }

  public static FragmentUpdatePasswordBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_update_password layout.
    return (FragmentUpdatePasswordBinding)bind(component, view, R.layout.fragment_update_password);
  }
}
