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
 * Base binding for fragment_message_replay_like: no view its users reach by name, no variables.
 */
public abstract class FragmentMessageReplayLikeBinding extends ViewDataBinding {
  public FragmentMessageReplayLikeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReplayLikeBinding>inflateInternal(inflater, R.layout.fragment_message_replay_like, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageReplayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageReplayLikeBinding>inflateInternal(inflater, R.layout.fragment_message_replay_like, null, false, component);
  }

  public static FragmentMessageReplayLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageReplayLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageReplayLikeBinding)bind(component, view, R.layout.fragment_message_replay_like);
  }
}
