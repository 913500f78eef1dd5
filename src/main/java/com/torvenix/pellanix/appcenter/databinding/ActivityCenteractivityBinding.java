/*
 * Holds typed references to the views of the R.layout.activity_centeractivity screen: an action
 * bar, a coupon row, a RecyclerView list and the SmartRefreshLayout around it. bind wraps a view
 * that is already inflated, and inflate creates the layout. The short overloads insert
 * DataBindingUtil's default component and delegate to the long ones, which cast the base-class
 * result. All four fields are final and set once by the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Callers fill recyclerView with an adapter and drive refreshing through refreshLayout. This class
 * only exposes them.
 */
public abstract class ActivityCenteractivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The view parameters are stored in order. A subclass must cast each slot to the matching type,
   * or the cast fails when the binding is built.
   */
  public ActivityCenteractivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, LinearLayout couponLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The base constructor records the component, the root and the observed-field count before the
    // views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.couponLayout = couponLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityCenteractivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCenteractivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which layout's id map to apply to the view before the
    // cast.
    return (ActivityCenteractivityBinding)bind(component, view, R.layout.activity_centeractivity);
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the component argument of the long form stays
    // internal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root; with false, root only provides layout
    // parameters.
    return (ActivityCenteractivityBinding)inflateInternal(inflater, R.layout.activity_centeractivity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCenteractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree, as when an activity sets the root view itself.
    return (ActivityCenteractivityBinding)inflateInternal(inflater, R.layout.activity_centeractivity, null, false, component);
  }
}
