package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding for R.layout.dialog_onekey_register, the one-key registration result: the new account's
 * name and password, and the buttons to save a screenshot or close.
 */
public abstract class DialogOnekeyRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialogContainer;

  @NonNull
  public final TextView tvDialogShowUsername;

  @NonNull
  public final TextView tvDialogShowPassword;

  @NonNull
  public final TextView tvSaveToAlbum;

  @NonNull
  public final TextView tvIKnow;

  public DialogOnekeyRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDialogContainer, TextView tvDialogShowUsername,
      TextView tvDialogShowPassword, TextView tvSaveToAlbum, TextView tvIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogContainer = llDialogContainer;
    this.tvDialogShowUsername = tvDialogShowUsername;
    this.tvDialogShowPassword = tvDialogShowPassword;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvIKnow = tvIKnow;
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOnekeyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogOnekeyRegisterBinding>inflateInternal(inflater, R.layout.dialog_onekey_register, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogOnekeyRegisterBinding bind(@NonNull View view) {
    return (DialogOnekeyRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_onekey_register);
  }
}
