/*
 * Holds the views and bound data for the recharge rebate list item: typed references to four text
 * views and three dividers from layout item_recharge_rebate, plus the bound
 * RechargeRebateGradeEntity. Callers get an instance from one of the inflate overloads or from
 * bind on an existing view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which hand the layout id to ViewDataBinding. The concrete
 * subclass supplies setRechargeRebateGrade, which stores the entity and schedules a rebind that
 * copies its texts into the views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.RechargeRebateGradeEntity;

public abstract class ItemRechargeRebateBinding extends ViewDataBinding {
  @NonNull
  public final TextView dailyRebateRateText;

  @NonNull
  public final TextView festivalRebateRateText;

  @NonNull
  public final TextView rechargeAmountText;

  @NonNull
  public final TextView weekendRebateRateText;

  @NonNull
  public final View weekendDivider;

  @NonNull
  public final View rebateDivider;

  @NonNull
  public final View festivalDivider;

  /**
   * Read by getRechargeRebateGrade and written by the subclass setter; it is null until a grade is
   * set, and a null grade binds null texts.
   */
  @Bindable
  public RechargeRebateGradeEntity mRechargeRebateGrade;

  /**
   * Receives the views already looked up by the subclass; _localFieldCount is the number of
   * observed fields the base class tracks, and this binding's subclass passes 0.
   */
  public ItemRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dailyRebateRateText, TextView festivalRebateRateText, TextView rechargeAmountText,
      TextView weekendRebateRateText, View weekendDivider, View rebateDivider,
      View festivalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyRebateRateText = dailyRebateRateText;
    this.festivalRebateRateText = festivalRebateRateText;
    this.rechargeAmountText = rechargeAmountText;
    this.weekendRebateRateText = weekendRebateRateText;
    this.weekendDivider = weekendDivider;
    this.rebateDivider = rebateDivider;
    this.festivalDivider = festivalDivider;
  }

  public abstract void setRechargeRebateGrade(@Nullable RechargeRebateGradeEntity rechargeRebateGrade);

  @Nullable
  public RechargeRebateGradeEntity getRechargeRebateGrade() {
    return mRechargeRebateGrade;
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view comes back unattached and without layout
    // params from a parent.
    return ViewDataBinding.<ItemRechargeRebateBinding>inflateInternal(inflater, R.layout.item_recharge_rebate, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeRebateBinding>inflateInternal(inflater, R.layout.item_recharge_rebate, root, attachToRoot, component);
  }

  public static ItemRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_recharge_rebate and casts the base class result to
    // this type.
    return (ItemRechargeRebateBinding)bind(component, view, R.layout.item_recharge_rebate);
  }
}
