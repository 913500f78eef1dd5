package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for fragment_update_username: no view its users reach by name, no variables.
 */
public abstract class FragmentUpdateUsernameBinding extends ViewDataBinding {
  public FragmentUpdateUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateUsernameBinding>inflateInternal(inflater, R.layout.fragment_update_username, null, false, component);
  }

  public static FragmentUpdateUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdateUsernameBinding)bind(component, view, R.layout.fragment_update_username);
  }
}
