/*
 * Declares the single titleText field and the viewModel variable for the transaction_closed_head
 * layout. Its static inflate and bind entry points all go through the data binding library with
 * that layout id and, unless one is passed, the default component. setViewModel is abstract and is
 * implemented by TransactionClosedHeadBindingImpl.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.pellanix.accounttransaction.R;

public abstract class TransactionClosedHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Last model passed to setViewModel; null until one is set.
   */
  @Bindable
  public TransactionDetailViewModel mViewModel;

  public TransactionClosedHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransactionClosedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<TransactionClosedHeadBinding>inflateInternal(inflater, R.layout.transaction_closed_head, null, false, component);
  }

  public static TransactionClosedHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionClosedHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from transaction_closed_head.
    return (TransactionClosedHeadBinding)bind(component, view, R.layout.transaction_closed_head);
  }
}
