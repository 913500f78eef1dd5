/*
 * Gives typed access to the three views of the activity_use_records layout: an action bar, a
 * refresh layout and a RecyclerView. Every static bind and inflate overload ends in the base
 * class's bind or inflateInternal with this layout's resource id, so the object returned is tied
 * to that layout, and a subclass fills the view fields. Overloads without a component argument
 * pass DataBindingUtil's default component.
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

public abstract class ActivityUseRecordsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the views handed in by the subclass. The three are positional, so the caller must pass
   * them in exactly this order.
   */
  public ActivityUseRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityUseRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of activity_use_records.
    return (ActivityUseRecordsBinding)bind(component, view, R.layout.activity_use_records);
  }

  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUseRecordsBinding)inflateInternal(inflater, R.layout.activity_use_records, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUseRecordsBinding)inflateInternal(inflater, R.layout.activity_use_records, null, false, component);
  }
}
