/*
 * Declares the binding for the all-achievements screen, giving final references to its action bar,
 * a RecyclerView and a SmartRefreshLayout. Overloads without a binding component fetch the default
 * one from DataBindingUtil and delegate. The overloads that take a component call the
 * ViewDataBinding helpers with R.layout.activity_all_achievement and cast the result.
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

public abstract class ActivityAllAchievementBinding extends ViewDataBinding {

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores views that the subclass has already resolved from the layout. The argument order here,
   * not the field order, decides which view lands in which field.
   */
  public ActivityAllAchievementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityAllAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating new views.
    return (ActivityAllAchievementBinding)bind(component, view, R.layout.activity_all_achievement);
  }

  @NonNull
  public static ActivityAllAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAllAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAllAchievementBinding)inflateInternal(inflater, R.layout.activity_all_achievement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAllAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the detached root to a
    // hierarchy.
    return (ActivityAllAchievementBinding)inflateInternal(inflater, R.layout.activity_all_achievement, null, false, component);
  }
}
