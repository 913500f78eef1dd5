/*
 * Gives typed access to seven views of the item_platfor_coupon layout: a Guideline, two
 * AppCompatImageViews and four AppCompatTextViews. It declares no bindable variable, so it only
 * provides view references for callers to fill. Every inflate and bind overload ends in the
 * library call for this layout, using the default component when none is passed.
 * ItemPlatforCouponBindingImpl builds it from an eight-slot bindings array in which slot 0 is the
 * root ConstraintLayout, which has no field here.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemPlatforCouponBinding extends ViewDataBinding {
  /**
   * Taken from slot 4, although it is the first constructor argument; argument order groups the
   * views by type rather than by slot.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView platformCouponBgView;

  @NonNull
  public final AppCompatImageView voucherTypeView;

  @NonNull
  public final AppCompatTextView denominationView;

  @NonNull
  public final AppCompatTextView requirementView;

  @NonNull
  public final AppCompatTextView scopeApplicationView;

  @NonNull
  public final AppCompatTextView termValidityView;

  /**
   * Arguments are matched only by position: the second is platformCouponBgView from slot 1 and the
   * fourth is denominationView from slot 2. Swapping two arguments of the same type would still
   * compile but would attach the wrong views.
   */
  public ItemPlatforCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView platformCouponBgView,
      AppCompatImageView voucherTypeView, AppCompatTextView denominationView,
      AppCompatTextView requirementView, AppCompatTextView scopeApplicationView,
      AppCompatTextView termValidityView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.platformCouponBgView = platformCouponBgView;
    this.voucherTypeView = voucherTypeView;
    this.denominationView = denominationView;
    this.requirementView = requirementView;
    this.scopeApplicationView = scopeApplicationView;
    this.termValidityView = termValidityView;
  }

  @NonNull
  public static ItemPlatforCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlatforCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlatforCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ItemPlatforCouponBinding>inflateInternal(inflater, R.layout.item_platfor_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlatforCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlatforCouponBinding>inflateInternal(inflater, R.layout.item_platfor_coupon, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_platfor_coupon layout, because the layout id
   * handed on is fixed.
   */
  public static ItemPlatforCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlatforCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlatforCouponBinding)bind(component, view, R.layout.item_platfor_coupon);
  }
}
