/*
 * Exposes the five views of activity_mybill as final fields: the action bar, the selected-time
 * label, the date-selection row, the list and its refresh container. Static bind methods wrap a
 * view tree that already exists, and inflate methods build a new one. Each overload without a
 * component uses DataBindingUtil's default component and forwards to the deprecated form, which
 * passes the layout id to ViewDataBinding. ActivityMybillBindingImpl provides the views to the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMybillBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final TextView billSelectTime;

  @NonNull
  public final LinearLayout dateSelectionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityMybillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, TextView billSelectTime, LinearLayout dateSelectionLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The parent keeps the root and the count of observed fields. The subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.billSelectTime = billSelectTime;
    this.dateSelectionLayout = dateSelectionLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityMybillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMybillBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from activity_mybill instead of creating a new one.
    return (ActivityMybillBinding)bind(component, view, R.layout.activity_mybill);
  }

  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree. The caller is responsible for
    // adding it to a container.
    return (ActivityMybillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mybill, null, false, component);
  }

  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. It also receives the tree as a child only when attachToRoot is
    // true.
    return (ActivityMybillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mybill, root, attachToRoot, component);
  }
}
