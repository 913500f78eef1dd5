/*
 * Gives typed access to the expired-coupons layout: a text view, a header row, a scroll container
 * and a RecyclerView, plus a bindable CouponPackageVM. setViewModel is left abstract so the
 * concrete binding can store the model and schedule the listener rebind. getViewModel returns
 * whatever was last stored, or null before any call. The static inflate and bind overloads all
 * resolve to R.layout.fragment_expired and use the default DataBindingComponent when none is
 * passed.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

public abstract class FragmentExpiredBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmExpiredTxtTwo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView rvCoupon;

  /**
   * Stored by setViewModel in the concrete binding and read back through getViewModel; reading the
   * field gives no notice of changes.
   */
  @Bindable
  public CouponPackageVM mViewModel;

  public FragmentExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmExpiredTxtTwo, LinearLayout layoutHeader, NestedScrollView nestedView,
      RecyclerView rvCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmExpiredTxtTwo = bmExpiredTxtTwo;
    this.layoutHeader = layoutHeader;
    this.nestedView = nestedView;
    this.rvCoupon = rvCoupon;
  }

  /**
   * The concrete binding stores the model, marks it dirty and requests a rebind. A null model
   * leaves the header with a null listener on the next pass.
   */
  public abstract void setViewModel(@Nullable CouponPackageVM viewModel);

  @Nullable
  public CouponPackageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentExpiredBinding>inflateInternal(inflater, R.layout.fragment_expired, null, false, component);
  }

  public static FragmentExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_expired.
    return (FragmentExpiredBinding)bind(component, view, R.layout.fragment_expired);
  }
}
