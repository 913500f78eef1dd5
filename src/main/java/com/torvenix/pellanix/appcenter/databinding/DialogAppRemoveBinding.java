/*
 * Gives typed access to the three named views of the dialog_app_remove layout: a close view and
 * two text views for cancel and remove. The static inflate overloads build a binding from that
 * layout resource, and the bind overloads attach one to an already inflated view; forms without a
 * component fill in DataBindingUtil's default component. The views reach the final fields only
 * through the constructor, which a concrete subclass calls.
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

public abstract class DialogAppRemoveBinding extends ViewDataBinding {
  @NonNull
  public final View dialogClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemoveApp;

  public DialogAppRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogClose, TextView tvCancel, TextView tvRemoveApp) {
    // Parameters follow alphabetical order of the field names, and the subclass must pass its
    // views in that same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.tvCancel = tvCancel;
    this.tvRemoveApp = tvRemoveApp;
  }

  @NonNull
  public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with it false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogAppRemoveBinding>inflateInternal(inflater, R.layout.dialog_app_remove, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached to anything.
    return ViewDataBinding.<DialogAppRemoveBinding>inflateInternal(inflater, R.layout.dialog_app_remove, null, false, component);
  }

  public static DialogAppRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_app_remove layout.
    return (DialogAppRemoveBinding)bind(component, view, R.layout.dialog_app_remove);
  }
}
