/*
 * Holds direct handles to the four views of fragment_update_nickname that have ids: the nickname
 * input, the limit-days text, the policy-tips text and the error text. It also provides static
 * factories that inflate or bind that layout. No bindable variables are declared, so a caller uses
 * the binding only to reach these views. Overloads without a component use
 * DataBindingUtil.getDefaultComponent and end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_update_nickname.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.usercenter.R;

public abstract class FragmentUpdateNicknameBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText idEtFragmentUpdateNicknameInputNickname;

  @NonNull
  public final TextView idTvFragmentUpdateNicknameLimitDays;

  @NonNull
  public final TextView idTvFragmentUpdateNicknamePolicyTips;

  @NonNull
  public final TextView idTvFragmentUpdateNicknameShowNicknameErr;

  /**
   * The subclass passes these views in this parameter order after picking each one out of its
   * mapped array; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentUpdateNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText idEtFragmentUpdateNicknameInputNickname,
      TextView idTvFragmentUpdateNicknameLimitDays,
      TextView idTvFragmentUpdateNicknamePolicyTips,
      TextView idTvFragmentUpdateNicknameShowNicknameErr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idEtFragmentUpdateNicknameInputNickname = idEtFragmentUpdateNicknameInputNickname;
    this.idTvFragmentUpdateNicknameLimitDays = idTvFragmentUpdateNicknameLimitDays;
    this.idTvFragmentUpdateNicknamePolicyTips = idTvFragmentUpdateNicknamePolicyTips;
    this.idTvFragmentUpdateNicknameShowNicknameErr = idTvFragmentUpdateNicknameShowNicknameErr;
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached tree.
    return ViewDataBinding.<FragmentUpdateNicknameBinding>inflateInternal(inflater, R.layout.fragment_update_nickname, null, false, component);
  }

  public static FragmentUpdateNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateNicknameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_update_nickname layout.
    return (FragmentUpdateNicknameBinding)bind(component, view, R.layout.fragment_update_nickname);
  }
}
