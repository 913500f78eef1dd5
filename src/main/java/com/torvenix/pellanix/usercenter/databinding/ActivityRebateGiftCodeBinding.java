/*
 * Declares the typed handle for the gift-code screen's layout, holding an action bar, a
 * RecyclerView and a SmartRefreshLayout that the constructor sets once. Every inflate overload
 * ends in inflateInternal with the activity_rebate_gift_code layout, and fills in
 * DataBindingUtil's default component when the caller gives none. Both bind overloads attach to a
 * view already inflated from that layout rather than inflating a new one.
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

public abstract class ActivityRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount tells the parent how many observable fields to track. The views are stored in
   * final fields, so they cannot be swapped after construction.
   */
  public ActivityRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place the returned root view, for example
    // through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id passed here fixes which binding class inflateInternal produces, which is what
    // makes the generic return type hold.
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the returned root has no parent yet.
    return ViewDataBinding.<ActivityRebateGiftCodeBinding>inflateInternal(inflater, R.layout.activity_rebate_gift_code, null, false, bindingComponent);
  }

  public static ActivityRebateGiftCodeBinding bind(@NonNull View view) {
    // Takes the default component, so a view bound here uses the same component as the
    // no-component inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRebateGiftCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when view comes from activity_rebate_gift_code; the layout id is passed
    // so the parent can pick the matching binding class.
    return (ActivityRebateGiftCodeBinding)bind(bindingComponent, view, R.layout.activity_rebate_gift_code);
  }
}
