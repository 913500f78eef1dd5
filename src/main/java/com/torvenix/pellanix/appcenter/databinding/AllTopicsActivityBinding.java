/*
 * Exposes the action bar, refresh layout and RecyclerView of the all_topics_activity layout as
 * final fields, and provides the static ways to obtain them. The inflate overloads build a new
 * tree from the layout id, and the bind overloads wrap an existing tree; both routes go through
 * ViewDataBinding with R.layout.all_topics_activity. A concrete subclass locates the three views
 * and passes them to the constructor in the order actionBar, recyclerView, refreshLayout.
 * Overloads without a component argument use the default component from DataBindingUtil.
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

public abstract class AllTopicsActivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order here differs from the order the views appear in the layout's id table, so
   * a subclass must pass each view to its matching parameter.
   */
  public AllTopicsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is built with root null and attachToRoot false, and the caller
    // attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the explicit component are passed through unchanged; the layout id fixes
    // which tree is built.
    return ViewDataBinding.<AllTopicsActivityBinding>inflateInternal(inflater, R.layout.all_topics_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllTopicsActivityBinding>inflateInternal(inflater, R.layout.all_topics_activity, null, false, component);
  }

  public static AllTopicsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllTopicsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from all_topics_activity, since that id is what the shared bind
    // is asked to resolve.
    return (AllTopicsActivityBinding)bind(component, view, R.layout.all_topics_activity);
  }
}
