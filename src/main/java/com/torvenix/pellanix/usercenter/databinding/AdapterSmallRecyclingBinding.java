/*
 * Typed handle for the adapter_small_recycling layout: two TextViews and two plain Views, held as
 * final fields set once by the constructor. The static inflate and bind overloads all end at
 * ViewDataBinding.inflateInternal or bind with this layout's id, and the shorter ones take
 * DataBindingUtil's default component. The concrete subclass supplies the view instances in
 * constructor order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * com.torvenix.pellanix.usercenter.databinding.AdapterSmallRecyclingBinding
 */
public abstract class AdapterSmallRecyclingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDailyRebateNumber;

  @NonNull
  public final TextView tvHolidayRebateNumber;

  @NonNull
  public final View viewLine;

  /**
   * Typed as a plain View, not a TextView, so no text can be set through it without a cast.
   */
  @NonNull
  public final View viewWeekendRebateNumber;

  /**
   * Parameter order must match the casts in the subclass constructor; a swap would put the wrong
   * view into a field or fail the cast.
   */
  public AdapterSmallRecyclingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDailyRebateNumber, TextView tvHolidayRebateNumber, View viewLine,
      View viewWeekendRebateNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDailyRebateNumber = tvDailyRebateNumber;
    this.tvHolidayRebateNumber = tvHolidayRebateNumber;
    this.viewLine = viewLine;
    this.viewWeekendRebateNumber = viewWeekendRebateNumber;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree is added to
   * root.
   */
  @NonNull
  public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; inflation and field mapping happen inside
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<AdapterSmallRecyclingBinding>inflateInternal(inflater, R.layout.adapter_small_recycling, root, attachToRoot, _bindingComponent);
  }

  /**
   * Shorthand for inflating with no parent and with the default component.
   */
  @NonNull
  public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSmallRecyclingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the new tree is returned unattached.
    return ViewDataBinding.<AdapterSmallRecyclingBinding>inflateInternal(inflater, R.layout.adapter_small_recycling, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated elsewhere, using the default component.
   */
  public static AdapterSmallRecyclingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSmallRecyclingBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must come from adapter_small_recycling, since the layout id is passed along and the
    // result is cast to this type.
    return (AdapterSmallRecyclingBinding)bind(_bindingComponent, view, R.layout.adapter_small_recycling);
  }
}
