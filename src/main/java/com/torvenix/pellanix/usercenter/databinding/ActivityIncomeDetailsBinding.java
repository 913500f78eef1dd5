/*
 * Holds references to the activity_income_details widgets: an action bar, three text views held as
 * incomeNameText, incomeTimeText and incomeMoneyText, and a SmartRefreshLayout around a
 * RecyclerView. Only views are exposed; there are no bindable variables. The inflate overloads
 * build the layout through inflateInternal, and bind wraps an existing root. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 收益详情
 */
public abstract class ActivityIncomeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView incomeMoneyText;

  @NonNull
  public final TextView incomeNameText;

  @NonNull
  public final TextView incomeTimeText;

  /**
   * Stores each view in a final field; the watched-field count is passed to ViewDataBinding
   * unchanged.
   */
  public ActivityIncomeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView incomeMoneyText, TextView incomeNameText, TextView incomeTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.incomeMoneyText = incomeMoneyText;
    this.incomeNameText = incomeNameText;
    this.incomeTimeText = incomeTimeText;
  }

  @NonNull
  public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot inflate the layout on its own.
    return ViewDataBinding.<ActivityIncomeDetailsBinding>inflateInternal(inflater, R.layout.activity_income_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is also added to root.
    return ViewDataBinding.<ActivityIncomeDetailsBinding>inflateInternal(inflater, R.layout.activity_income_details, root, attachToRoot, component);
  }

  public static ActivityIncomeDetailsBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIncomeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_income_details layout.
    return (ActivityIncomeDetailsBinding)bind(component, view, R.layout.activity_income_details);
  }
}
