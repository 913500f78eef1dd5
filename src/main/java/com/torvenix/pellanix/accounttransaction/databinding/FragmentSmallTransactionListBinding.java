/*
 * Abstract binding for the fragment_small_transaction_list layout: it holds final references to an
 * empty-state image, a recycler view and three text views, plus a bindable
 * AccountTransactionListViewModel. The static inflate methods build the views from the layout, and
 * bind wraps a view that was already inflated. Callers then set the view model, and the concrete
 * subclass keeps the views in step with it.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel;
import com.torvenix.pellanix.accounttransaction.R;

public abstract class FragmentSmallTransactionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView balanceText;

  /**
   * Written by the subclass's setViewModel, which also marks it dirty and schedules a rebind;
   * assigning this public field directly does neither.
   */
  @Bindable
  public AccountTransactionListViewModel viewModel;

  /**
   * The views arrive from the subclass's array of bound views, and _localFieldCount is the number
   * of observable fields the subclass may register.
   */
  public FragmentSmallTransactionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyImage, RecyclerView transactionList, TextView titleText,
      TextView subtitleText, TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.transactionList = transactionList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
  }

  /**
   * The subclass implementation stores the value in viewModel, sets the view-model dirty bit and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable AccountTransactionListViewModel viewModel);

  @Nullable
  public AccountTransactionListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so no parent is given and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated layout has no parent, so layout parameters that need one are
    // not resolved until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, null, false, component);
  }

  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent so the root's layout parameters are resolved against it;
    // attachToRoot decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSmallTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmallTransactionListBinding>inflateInternal(inflater, R.layout.fragment_small_transaction_list, root, attachToRoot, component);
  }

  public static FragmentSmallTransactionListBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_small_transaction_list, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmallTransactionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSmallTransactionListBinding)bind(component, view, R.layout.fragment_small_transaction_list);
  }
}
