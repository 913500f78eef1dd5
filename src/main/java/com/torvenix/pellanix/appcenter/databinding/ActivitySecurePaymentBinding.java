/*
 * Offers typed fields for five views of activity_secure_payment: the action bar, the price
 * background image, the price and payment-method text views, and a RecyclerView. Its static
 * factories either inflate that layout through ViewDataBinding.inflateInternal or look up an
 * existing view through the library bind call. Both paths are keyed by the same layout id and
 * return the concrete subclass. Overloads without a component pass DataBindingUtil's default one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivitySecurePaymentBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ImageView ivPaymentPriceBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * Every view arrives already resolved by the subclass and is kept in a final field, so the
   * binding always refers to the same instances.
   */
  public ActivitySecurePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, ImageView ivPaymentPriceBg,
      RecyclerView recyclerView, TextView tvPayPrice, TextView tvPaymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.ivPaymentPriceBg = ivPaymentPriceBg;
    this.recyclerView = recyclerView;
    this.tvPayPrice = tvPayPrice;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates without a parent or attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and inflates into root, attaching only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurePaymentBinding>inflateInternal(inflater, R.layout.activity_secure_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecurePaymentBinding>inflateInternal(inflater, R.layout.activity_secure_payment, null, false, component);
  }

  public static ActivitySecurePaymentBinding bind(@NonNull View view) {
    // Binds an already inflated activity_secure_payment view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySecurePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySecurePaymentBinding)bind(component, view, R.layout.activity_secure_payment);
  }
}
