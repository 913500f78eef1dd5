package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for fragment_updatetwo_tel: the views its users reach (telText, oldTelText, codeInput, confirmButton, tipText), no variables.
 */
public abstract class FragmentUpdatetwoTelBinding extends ViewDataBinding {
  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView oldTelText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView tipText;

  public FragmentUpdatetwoTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView telText,
      TextView oldTelText,
      EditText codeInput,
      Button confirmButton,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.telText = telText;
    this.oldTelText = oldTelText;
    this.codeInput = codeInput;
    this.confirmButton = confirmButton;
    this.tipText = tipText;
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdatetwoTelBinding>inflateInternal(inflater, R.layout.fragment_updatetwo_tel, null, false, component);
  }

  public static FragmentUpdatetwoTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdatetwoTelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdatetwoTelBinding)bind(component, view, R.layout.fragment_updatetwo_tel);
  }
}
