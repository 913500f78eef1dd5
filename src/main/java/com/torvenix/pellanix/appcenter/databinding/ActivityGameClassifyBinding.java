/*
 * Declares typed handles for the game-classify layout, namely an action bar, a line view, a nested
 * scroll view and a linear layout, plus static ways to get them. Inflate overloads end in
 * inflateInternal with R.layout.activity_game_classify. Bind overloads end in ViewDataBinding.bind
 * with that id. Overloads without a component use DataBindingUtil's default one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout classifyLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View lineView;

  /**
   * The subclass passes views in this order: action bar, classify layout, scroll view, line view.
   * A change here must be matched in its super call. _localFieldCount is forwarded to the base
   * class for observable-field tracking.
   */
  public ActivityGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, LinearLayout classifyLayout, NestedScrollView nestedScrollView,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.classifyLayout = classifyLayout;
    this.nestedScrollView = nestedScrollView;
    this.lineView = lineView;
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent to get its layout params. attachToRoot true also adds the tree to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameClassifyBinding>inflateInternal(inflater, R.layout.activity_game_classify, null, false, component);
  }

  public static ActivityGameClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root view of this layout. The id selects the matching binding before the
    // cast to this type.
    return (ActivityGameClassifyBinding)bind(component, view, R.layout.activity_game_classify);
  }
}
