/*
 * Holds typed references for the activity_ignored layout: an action bar, a SmartRefreshLayout with
 * a RecyclerView, and the nested SingleGameApplicationBinding of an included
 * single_game_application layout. There are no bindable variables. The inflate and bind overloads
 * resolve against R.layout.activity_ignored, and those without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityIgnoredBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final SingleGameApplicationBinding singleGameApplicationBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes the nested binding as an already built object rather than a raw view, so callers reach
   * the included layout's own fields through it.
   */
  public ActivityIgnoredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, SingleGameApplicationBinding singleGameApplicationBinding,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.singleGameApplicationBinding = singleGameApplicationBinding;
    // Registers the included binding as a child after the field is assigned, so it is driven by
    // this binding's passes, as the subclass's executeBindingsOn call relies on.
    setContainedBinding(this.singleGameApplicationBinding);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root to a container
    // afterwards.
    return ViewDataBinding.<ActivityIgnoredBinding>inflateInternal(inflater, R.layout.activity_ignored, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIgnoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIgnoredBinding>inflateInternal(inflater, R.layout.activity_ignored, root, attachToRoot, component);
  }

  public static ActivityIgnoredBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIgnoredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of an activity_ignored layout.
    return (ActivityIgnoredBinding)bind(component, view, R.layout.activity_ignored);
  }
}
