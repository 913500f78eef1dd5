/*
 * Holds typed references to the four sort-option TextViews of the dialog_sort_transaction layout:
 * default, praise first, price ascending and price descending. Static factories inflate the layout
 * or bind an existing view through ViewDataBinding.inflateInternal or bind with this layout id,
 * which select the concrete class. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class DialogSortTransactionBinding extends ViewDataBinding {
  @NonNull
  public final TextView sortDefault;

  @NonNull
  public final TextView sortPraiseFirst;

  @NonNull
  public final TextView sortPriceAscending;

  @NonNull
  public final TextView sortPriceDescending;

  /**
   * The four TextViews come from the concrete binding's mapped slots; _localFieldCount is the
   * number of observable fields it watches.
   */
  public DialogSortTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sortDefault, TextView sortPraiseFirst, TextView sortPriceAscending,
      TextView sortPriceDescending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortDefault = sortDefault;
    this.sortPraiseFirst = sortPraiseFirst;
    this.sortPriceAscending = sortPriceAscending;
    this.sortPriceDescending = sortPriceDescending;
  }

  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated root to that parent during this
    // call.
    return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSortTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSortTransactionBinding>inflateInternal(inflater, R.layout.dialog_sort_transaction, null, false, component);
  }

  public static DialogSortTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSortTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should have been inflated from
    // dialog_sort_transaction.
    return (DialogSortTransactionBinding)bind(component, view, R.layout.dialog_sort_transaction);
  }
}
