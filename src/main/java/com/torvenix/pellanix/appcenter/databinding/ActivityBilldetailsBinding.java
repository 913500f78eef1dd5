/*
 * Holds typed references to the views of the bill details layout, so callers reach them without
 * looking each one up by id. The static bind overloads wrap a view that is already inflated, and
 * the inflate overloads build the layout from R.layout.activity_billdetails. The short forms pass
 * DataBindingUtil's default component on to the longer ones, which cast the base-class result back
 * to this type. Every field is final and is set once in the constructor, whose parameter order
 * differs from the field order.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityBilldetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final TextView bmBeanText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView status1Text;

  @NonNull
  public final TextView status2Text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. Each view argument
   * is stored exactly as given. Most of them share the TextView type, so a swapped pair would
   * still compile but leave a field pointing at the wrong view.
   */
  public ActivityBilldetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, LinearLayout modeLayout, TextView bmBeanText, TextView couponText,
      TextView createTimeText, TextView moneyText, TextView numberText, TextView titleText,
      TextView status1Text, TextView status2Text, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.modeLayout = modeLayout;
    this.bmBeanText = bmBeanText;
    this.couponText = couponText;
    this.createTimeText = createTimeText;
    this.moneyText = moneyText;
    this.numberText = numberText;
    this.titleText = titleText;
    this.status1Text = status1Text;
    this.status2Text = status2Text;
    this.view = view;
  }

  /**
   * Reuses a view that is already inflated instead of inflating it again, using the default
   * component.
   */
  public static ActivityBilldetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBilldetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind map the view against this layout. The cast assumes the base
    // returns a binding made for that same layout.
    return (ActivityBilldetailsBinding)bind(component, view, R.layout.activity_billdetails);
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is returned
    // unattached; with true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBilldetailsBinding)inflateInternal(inflater, R.layout.activity_billdetails, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBilldetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root with attachToRoot false, so the inflated views get no parent
    // layout parameters and stay detached.
    return (ActivityBilldetailsBinding)inflateInternal(inflater, R.layout.activity_billdetails, null, false, component);
  }
}
