/*
 * Holds typed references to the views of the account transaction details screen and the model
 * bound to them, and provides the ways to create or attach such a holder. The inflate overloads
 * build the view tree from the activity_account_transaction_details layout, and bind wraps a view
 * tree that already exists; both paths end in ViewDataBinding's own helpers. The three head
 * sections are held as nested bindings linked to this one. Writing values into the views is left
 * to setViewModel, which subclasses implement.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityAccountTransactionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final BmRoundCardImageView gameIconView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Nested binding for an included head layout; the constructor links it to this binding, as it
   * does the other two heads.
   */
  @NonNull
  public final PurchaseSuccessHeadBinding purchaseSuccessHead;

  @NonNull
  public final RelativeLayout sellingPriceLayout;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final SuccessfulSaleHeadBinding successfulSaleHead;

  @NonNull
  public final TransactionClosedHeadBinding transactionClosedHead;

  @NonNull
  public final RecyclerView transactionRecyclerView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView orderNoView;

  @NonNull
  public final TextView districtView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dividerView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final TextView accountView;

  @NonNull
  public final TextView transactionTimeView;

  @NonNull
  public final TextView transactionIdView;

  /**
   * Written through setViewModel and returned unchanged by getViewModel; it is null until a model
   * is supplied.
   */
  @Bindable
  public TransactionDetailViewModel mViewModel;

  /**
   * Each view argument is stored as given. _localFieldCount tells the base class how many observed
   * objects it tracks by index, and the subclass passes 5 for it.
   */
  public ActivityAccountTransactionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button actionButton,
      BmRoundCardImageView gameIconView, LinearLayout statusLayout, LinearLayout footerLayout,
      PurchaseSuccessHeadBinding purchaseSuccessHead, RelativeLayout sellingPriceLayout,
      ScrollView contentScrollView, SuccessfulSaleHeadBinding successfulSaleHead,
      TransactionClosedHeadBinding transactionClosedHead, RecyclerView transactionRecyclerView,
      TextView statusView, TextView remarkView, TextView orderNoView, TextView districtView,
      TextView amountView, TextView dividerView, TextView dateView, TextView gameNameView,
      TextView accountView, TextView transactionTimeView, TextView transactionIdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.actionButton = actionButton;
    this.gameIconView = gameIconView;
    this.statusLayout = statusLayout;
    this.footerLayout = footerLayout;
    this.purchaseSuccessHead = purchaseSuccessHead;
    // Linking each included head as a contained binding ties it to this parent, so the parent can
    // report and drive its updates; the same call follows each of the three head fields.
    setContainedBinding(this.purchaseSuccessHead);
    this.sellingPriceLayout = sellingPriceLayout;
    this.contentScrollView = contentScrollView;
    this.successfulSaleHead = successfulSaleHead;
    setContainedBinding(this.successfulSaleHead);
    this.transactionClosedHead = transactionClosedHead;
    setContainedBinding(this.transactionClosedHead);
    this.transactionRecyclerView = transactionRecyclerView;
    this.statusView = statusView;
    this.remarkView = remarkView;
    this.orderNoView = orderNoView;
    this.districtView = districtView;
    this.amountView = amountView;
    this.dividerView = dividerView;
    this.dateView = dateView;
    this.gameNameView = gameNameView;
    this.accountView = accountView;
    this.transactionTimeView = transactionTimeView;
    this.transactionIdView = transactionIdView;
  }

  public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

  @Nullable
  public TransactionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. With a null root, the tree is
    // only created and not attached.
    return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new tree detached, so the caller must add it to a parent
    // or window.
    return ViewDataBinding.<ActivityAccountTransactionDetailsBinding>inflateInternal(inflater, R.layout.activity_account_transaction_details, null, false, component);
  }

  public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountTransactionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base helper pick the binding for the view, and the result is cast to
    // this type.
    return (ActivityAccountTransactionDetailsBinding)bind(component, view, R.layout.activity_account_transaction_details);
  }
}
