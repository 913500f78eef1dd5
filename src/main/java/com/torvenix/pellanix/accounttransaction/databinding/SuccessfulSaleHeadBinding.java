/*
 * Declares the typed view fields and the viewModel variable for the successful_sale_head layout.
 * Its static inflate and bind entry points all end in the data binding library's inflateInternal
 * or bind with that layout id. The abstract setViewModel is implemented by
 * SuccessfulSaleHeadBindingImpl, and the four TextView fields are final, set once in the
 * constructor.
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

public abstract class SuccessfulSaleHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it and is null until one is
   * set.
   */
  @Bindable
  public TransactionDetailViewModel mViewModel;

  public SuccessfulSaleHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextView subtitleText, TextView priceText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view; with attachToRoot true the view is also
    // added to it.
    return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuccessfulSaleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is inflated detached and without parent layout params.
    return ViewDataBinding.<SuccessfulSaleHeadBinding>inflateInternal(inflater, R.layout.successful_sale_head, null, false, component);
  }

  public static SuccessfulSaleHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessfulSaleHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // successful_sale_head.
    return (SuccessfulSaleHeadBinding)bind(component, view, R.layout.successful_sale_head);
  }
}
