/*
 * Gives typed access to the eighteen named views of the dialog_recharge_rebate layout, including a
 * height-limited RecyclerView, a NestedScrollView, a LinearLayout, a close image and a set of text
 * views and plain marker views. Static inflate overloads create the layout with its binding, and
 * bind overloads attach to an existing view, filling in DataBindingUtil's default component when
 * none is given. A concrete subclass locates the views and passes them to the constructor, which
 * stores each in a final field so the same instances stay in place for the binding's lifetime.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView;

public abstract class DialogRechargeRebateBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyForRebate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRebateForm;

  @NonNull
  public final TextView revaluationRebateContent;

  /**
   * A MaxHeightRecyclerView rather than a plain RecyclerView; its height limit comes from that
   * widget, not from this class.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRebate;

  /**
   * The scroll container is exposed so callers can scroll it directly.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDailyRebate;

  @NonNull
  public final TextView tvHolidayRebate;

  @NonNull
  public final TextView tvRebateCurrency;

  @NonNull
  public final TextView tvRebateDistributionMethod;

  @NonNull
  public final TextView tvSingleDayRecharge;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView tvWeekendRebate;

  /**
   * The view* fields are typed as plain View, so only View methods such as visibility and
   * background are available without a cast.
   */
  @NonNull
  public final View viewDailyRebate;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRedDot;

  @NonNull
  public final View viewSingleDayRecharge;

  @NonNull
  public final View viewWeekendRebate;

  public DialogRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyForRebate, ImageView ivClose, LinearLayout llRebateForm,
      TextView revaluationRebateContent, MaxHeightRecyclerView rvRebate, NestedScrollView scrollView,
      TextView tvDailyRebate, TextView tvHolidayRebate, TextView tvRebateCurrency,
      TextView tvRebateDistributionMethod, TextView tvSingleDayRecharge, TextView tvVersionTitle,
      TextView tvWeekendRebate, View viewDailyRebate, View viewLine, View viewRedDot,
      View viewSingleDayRecharge, View viewWeekendRebate) {
    // Parameters come in alphabetical order of field name, so a subclass mapping from slot numbers
    // must reorder its views to match; a swap between two same-typed arguments would compile but
    // bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyForRebate = applyForRebate;
    this.ivClose = ivClose;
    this.llRebateForm = llRebateForm;
    this.revaluationRebateContent = revaluationRebateContent;
    this.rvRebate = rvRebate;
    this.scrollView = scrollView;
    this.tvDailyRebate = tvDailyRebate;
    this.tvHolidayRebate = tvHolidayRebate;
    this.tvRebateCurrency = tvRebateCurrency;
    this.tvRebateDistributionMethod = tvRebateDistributionMethod;
    this.tvSingleDayRecharge = tvSingleDayRecharge;
    this.tvVersionTitle = tvVersionTitle;
    this.tvWeekendRebate = tvWeekendRebate;
    this.viewDailyRebate = viewDailyRebate;
    this.viewLine = viewLine;
    this.viewRedDot = viewRedDot;
    this.viewSingleDayRecharge = viewSingleDayRecharge;
    this.viewWeekendRebate = viewWeekendRebate;
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRechargeRebateBinding>inflateInternal(inflater, R.layout.dialog_recharge_rebate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached.
    return ViewDataBinding.<DialogRechargeRebateBinding>inflateInternal(inflater, R.layout.dialog_recharge_rebate, null, false, component);
  }

  public static DialogRechargeRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRechargeRebateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_recharge_rebate layout.
    return (DialogRechargeRebateBinding)bind(component, view, R.layout.dialog_recharge_rebate);
  }
}
