/*
 * Holds typed references to the views of the R.layout.activity_column_template screen: an action
 * bar and a RecyclerView inside a SmartRefreshLayout. The static bind overloads wrap a view that
 * is already inflated, and the inflate overloads build the layout. The short forms pass
 * DataBindingUtil's default component to the longer ones, which cast the base-class result back to
 * this type. The three final fields are assigned once in the constructor.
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

/**
 * Only exposes the views. Filling the list and handling refresh are left to the caller.
 */
public abstract class ActivityColumnTemplateBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow the field order, so a subclass passes action bar, list and refresh layout in
   * that sequence.
   */
  public ActivityColumnTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    // _localFieldCount is the number of observable fields the base class will track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityColumnTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColumnTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the base class apply this layout's id map to the view. The cast assumes
    // it produced a binding for the same layout.
    return (ActivityColumnTemplateBinding)bind(component, view, R.layout.activity_column_template);
  }

  @NonNull
  public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the component argument of the long form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityColumnTemplateBinding)inflateInternal(inflater, R.layout.activity_column_template, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached tree without parent layout parameters.
    return (ActivityColumnTemplateBinding)inflateInternal(inflater, R.layout.activity_column_template, null, false, component);
  }
}
