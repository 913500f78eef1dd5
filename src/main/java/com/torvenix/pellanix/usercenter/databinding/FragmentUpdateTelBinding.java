package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for fragment_update_tel: the views its users reach (idEtFragmentUpdateTelInputTel, idEtFragmentUpdateTelInputIdentifyingCode, idBtnFragmentUpdateTelGetIdentifyingCode, idBtnFragmentUpdateTellConfirm), no variables.
 */
public abstract class FragmentUpdateTelBinding extends ViewDataBinding {
  @NonNull
  public final EditText idEtFragmentUpdateTelInputTel;

  @NonNull
  public final EditText idEtFragmentUpdateTelInputIdentifyingCode;

  @NonNull
  public final Button idBtnFragmentUpdateTelGetIdentifyingCode;

  @NonNull
  public final Button idBtnFragmentUpdateTellConfirm;

  public FragmentUpdateTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText idEtFragmentUpdateTelInputTel,
      EditText idEtFragmentUpdateTelInputIdentifyingCode,
      Button idBtnFragmentUpdateTelGetIdentifyingCode,
      Button idBtnFragmentUpdateTellConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEtFragmentUpdateTelInputTel = idEtFragmentUpdateTelInputTel;
    this.idEtFragmentUpdateTelInputIdentifyingCode = idEtFragmentUpdateTelInputIdentifyingCode;
    this.idBtnFragmentUpdateTelGetIdentifyingCode = idBtnFragmentUpdateTelGetIdentifyingCode;
    this.idBtnFragmentUpdateTellConfirm = idBtnFragmentUpdateTellConfirm;
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateTelBinding>inflateInternal(inflater, R.layout.fragment_update_tel, null, false, component);
  }

  public static FragmentUpdateTelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateTelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdateTelBinding)bind(component, view, R.layout.fragment_update_tel);
  }
}
