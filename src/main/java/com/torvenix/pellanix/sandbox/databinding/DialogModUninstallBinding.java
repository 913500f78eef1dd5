/*
 * Declares view references for the dialog_mod_uninstall layout: three TextViews and one plain View
 * named dialogClose, plus static inflate and bind entry points. The public overloads add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass
 * R.layout.dialog_mod_uninstall to ViewDataBinding, which inflates the layout or looks up its
 * binding.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public abstract class DialogModUninstallBinding extends ViewDataBinding {
  @NonNull
  public final TextView appStart;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmUninstall;

  /**
   * Typed as a plain View, so only View methods such as setOnClickListener are available without a
   * cast.
   */
  @NonNull
  public final View dialogClose;

  /**
   * The parameters must stay in this order, because DialogModUninstallBindingImpl passes its slots
   * by position.
   */
  public DialogModUninstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appStart, TextView cancel, TextView confirmUninstall, View dialogClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appStart = appStart;
    this.cancel = cancel;
    this.confirmUninstall = confirmUninstall;
    this.dialogClose = dialogClose;
  }

  @NonNull
  public static DialogModUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogModUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false; the caller attaches the root, for instance as a
    // dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogModUninstallBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_mod_uninstall; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModUninstallBinding>inflateInternal(inflater, R.layout.dialog_mod_uninstall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogModUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogModUninstallBinding>inflateInternal(inflater, R.layout.dialog_mod_uninstall, null, false, component);
  }

  @Deprecated
  public static DialogModUninstallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (DialogModUninstallBinding)bind(component, view, R.layout.dialog_mod_uninstall);
  }
}
