/*
 * Gives typed access to the revenue-expenditure views: a title bar, a SmartRefreshLayout and a
 * RecyclerView, each set once in the constructor. Every static inflate and bind factory targets
 * R.layout.activity_revenue_expenditure. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component as an
 * argument.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract holder of view references; the matching subclass performs the id lookup.
 */
public abstract class ActivityRevenueExpenditureBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * recyclerView comes before refreshLayout here, the reverse of their slot numbers, so callers
   * must follow this parameter order.
   */
  public ActivityRevenueExpenditureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Deprecated
  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the overload without a parent, so the root view is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRevenueExpenditureBinding>inflateInternal(inflater, R.layout.activity_revenue_expenditure, null, false, component);
  }

  @NonNull
  public static ActivityRevenueExpenditureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRevenueExpenditureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this binding type, and the result is cast down from ViewDataBinding.
    return (ActivityRevenueExpenditureBinding)bind(component, view, R.layout.activity_revenue_expenditure);
  }

  public static ActivityRevenueExpenditureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
