/*
 * Holds typed references to seven views of the fragment_dialog_exit layout, one ImageView and six
 * TextViews, and offers static factories to inflate the layout or bind an existing view. Factories
 * without a component argument pass DataBindingUtil's default one to deprecated overloads. Those
 * overloads give R.layout.fragment_dialog_exit to the ViewDataBinding base, and a subclass
 * constructor then fills the final fields.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public abstract class FragmentDialogExitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExitAD;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitTitle;

  @NonNull
  public final TextView tvKefuQq;

  @NonNull
  public final TextView tvOffcialUser;

  @NonNull
  public final TextView tvOffcialWeixin;

  /**
   * Six arguments are TextViews, so their order can be swapped without a compile error, and it
   * must match the order in which the subclass passes its slots.
   */
  public FragmentDialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExitAD, TextView tvCancel, TextView tvExit, TextView tvExitTitle,
      TextView tvKefuQq, TextView tvOffcialUser, TextView tvOffcialWeixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExitAD = ivExitAD;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvExitTitle = tvExitTitle;
    this.tvKefuQq = tvKefuQq;
    this.tvOffcialUser = tvOffcialUser;
    this.tvOffcialWeixin = tvOffcialWeixin;
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static FragmentDialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base's general result to this type.
    return (FragmentDialogExitBinding)bind(component, view, R.layout.fragment_dialog_exit);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach inflation unchanged.
    return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root view.
    return ViewDataBinding.<FragmentDialogExitBinding>inflateInternal(inflater, R.layout.fragment_dialog_exit, null, false, component);
  }
}
