/*
 * Gives typed access to the dialog_select_trumpet layout's height-limited list and its three text
 * views. Static inflate overloads create the layout together with its binding, and bind overloads
 * attach to an existing view; any form without a component passes DataBindingUtil's default one.
 * The views come only through the constructor and sit in final fields, so a binding keeps the same
 * instances for as long as it lives.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView;

public abstract class DialogSelectTrumpetBinding extends ViewDataBinding {
  /**
   * A MaxHeightRecyclerView, so any height limit comes from that widget rather than from this
   * class.
   */
  @NonNull
  public final MaxHeightRecyclerView trumpetList;

  @NonNull
  public final TextView tvTrumpetTitle;

  @NonNull
  public final TextView tvTrumpetCount;

  @NonNull
  public final TextView tvTrumpetConfirm;

  public DialogSelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView trumpetList, TextView tvTrumpetTitle, TextView tvTrumpetCount,
      TextView tvTrumpetConfirm) {
    // Parameter order is list, title, count, confirm, which is neither alphabetical nor tied to
    // slot numbers, so a subclass must pass views in exactly this order; swapping two text views
    // would compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.trumpetList = trumpetList;
    this.tvTrumpetTitle = tvTrumpetTitle;
    this.tvTrumpetCount = tvTrumpetCount;
    this.tvTrumpetConfirm = tvTrumpetConfirm;
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogSelectTrumpetBinding>inflateInternal(inflater, R.layout.dialog_select_trumpet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached.
    return ViewDataBinding.<DialogSelectTrumpetBinding>inflateInternal(inflater, R.layout.dialog_select_trumpet, null, false, component);
  }

  public static DialogSelectTrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_select_trumpet layout.
    return (DialogSelectTrumpetBinding)bind(component, view, R.layout.dialog_select_trumpet);
  }
}
