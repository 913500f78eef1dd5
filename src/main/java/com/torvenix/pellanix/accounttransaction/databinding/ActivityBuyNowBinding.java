/*
 * Declares the typed binding for the activity_buy_now layout: final references to its views plus a
 * bindable BuyNowViewModel. The static inflate and bind helpers each create or attach the binding
 * for that one layout, using DataBindingUtil's default component unless a component is given. A
 * concrete subclass must implement setViewModel to store the model and schedule a rebind.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.BuyNowViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Abstract because setViewModel and the binding logic live in a subclass matched to the layout.
 */
public abstract class ActivityBuyNowBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout gameListLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Read through getViewModel; only the subclass's setViewModel is expected to assign it.
   */
  @Bindable
  public BuyNowViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  public ActivityBuyNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button submitButton, SyvimexActionBar actionBar, ImageView backImage,
      ImageView shareImage, ImageView closeImage, LinearLayout contentLayout,
      LinearLayout gameListLayout, TextView hintText, RecyclerView recyclerView,
      RelativeLayout searchLayout, TextView priceText, TextView nameText, ImageView helpImage,
      TextView tipText, TextView countText, TextView statusText, TextView footerText) {
    // Passes the local observable field count on to ViewDataBinding, which sizes its
    // change-listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.actionBar = actionBar;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.gameListLayout = gameListLayout;
    this.hintText = hintText;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.priceText = priceText;
    this.nameText = nameText;
    this.helpImage = helpImage;
    this.tipText = tipText;
    this.countText = countText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with the same layout resource, so the result is always this
    // binding type for activity_buy_now.
    return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBuyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBuyNowBinding>inflateInternal(inflater, R.layout.activity_buy_now, null, false, component);
  }

  public static ActivityBuyNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuyNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_buy_now.
    return (ActivityBuyNowBinding)bind(component, view, R.layout.activity_buy_now);
  }

  @Nullable
  public BuyNowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations are expected to store the model in mViewModel and request a rebind so the
   * views refresh.
   */
  public abstract void setViewModel(@Nullable BuyNowViewModel viewModel);
}
