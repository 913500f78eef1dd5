/*
 * Exposes the action bar, RecyclerView and SmartRefreshLayout of the activity_reward_record layout
 * and provides static factories for its binding. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads reach the library
 * bind lookup for it. Either path yields the concrete subclass, with DataBindingUtil's default
 * component used when the caller passes none.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRewardRecordBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the three views the subclass looked up; all fields are final, so each binding keeps the
   * same view instances for its lifetime.
   */
  public ActivityRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root, yet the binding still wraps the
    // layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, null, false, component);
  }

  public static ActivityRewardRecordBinding bind(@NonNull View view) {
    // Uses the default component; the view is resolved against the activity_reward_record id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRewardRecordBinding)bind(component, view, R.layout.activity_reward_record);
  }
}
