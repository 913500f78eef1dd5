package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for fragment_message_sys_sublist: the views its users reach (recyclerView), no variables.
 */
public abstract class FragmentMessageSysSublistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentMessageSysSublistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSysSublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageSysSublistBinding>inflateInternal(inflater, R.layout.fragment_message_sys_sublist, null, false, component);
  }

  public static FragmentMessageSysSublistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSysSublistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageSysSublistBinding)bind(component, view, R.layout.fragment_message_sys_sublist);
  }
}
