/*
 * Declares typed, final handles for the views of the drafts layout and the static ways to obtain
 * them. Each inflate overload ends in inflateInternal with R.layout.activity_drafts, and each bind
 * overload ends in ViewDataBinding.bind with the same id. The overloads without a component
 * argument fill in DataBindingUtil's default component. A subclass hands the already-cast views to
 * the constructor, which stores each one once.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityDraftsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button selectAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  /**
   * _localFieldCount sets how many observable fields the base class keeps listener slots for; the
   * implementation in this package passes 0. Views arrive already cast, so the argument order here
   * must match the subclass's super call exactly.
   */
  public ActivityDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RelativeLayout bottomLayout, Button deleteButton,
      Button selectAllButton, RecyclerView recyclerView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bottomLayout = bottomLayout;
    this.deleteButton = deleteButton;
    this.selectAllButton = selectAllButton;
    this.recyclerView = recyclerView;
    this.divider = divider;
  }

  @NonNull
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so no parent's layout params are applied to the new root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. Either way, the returned
    // binding holds the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the result is typed to this class through the
    // generic parameter.
    return ViewDataBinding.<ActivityDraftsBinding>inflateInternal(inflater, R.layout.activity_drafts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDraftsBinding>inflateInternal(inflater, R.layout.activity_drafts, null, false, component);
  }

  public static ActivityDraftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDraftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view so the matching binding class for this layout is
    // chosen. The result is then cast to this type.
    return (ActivityDraftsBinding)bind(component, view, R.layout.activity_drafts);
  }
}
