/*
 * Gives typed access to the container LinearLayout of the transaction_playing_recently layout,
 * together with the usual static inflate and bind factories. No variable is declared here, so
 * there is no setter and nothing to bind beyond the view reference.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class TransactionPlayingRecentlyBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view whose id TransactionPlayingRecentlyBindingImpl maps to that slot.
   */
  @NonNull
  public final LinearLayout container;

  public TransactionPlayingRecentlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionPlayingRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<TransactionPlayingRecentlyBinding>inflateInternal(inflater, R.layout.transaction_playing_recently, null, false, component);
  }

  public static TransactionPlayingRecentlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionPlayingRecentlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from transaction_playing_recently.
    return (TransactionPlayingRecentlyBinding)bind(component, view, R.layout.transaction_playing_recently);
  }
}
