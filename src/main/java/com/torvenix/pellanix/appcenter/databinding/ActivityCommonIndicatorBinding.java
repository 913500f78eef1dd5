/*
 * Declares the typed binding for the common indicator layout: an action bar, a separator view, a
 * MagicIndicator and a ViewPager, with no bindable variables. Its constructor takes each view from
 * an implementation class that maps layout slots to parameters. The inflate overloads resolve the
 * default binding component and pass the layout id to the data binding library. The bind overloads
 * wrap a view already inflated from the same layout.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Exposed without an adapter; this binding does not set one.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Argument order must match the implementation's slot casts, since separatorView is a plain View
   * and a wrong cast would not always fail.
   */
  public ActivityCommonIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, View separatorView,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.separatorView = separatorView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, view not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the implementation the library builds.
    return ViewDataBinding.<ActivityCommonIndicatorBinding>inflateInternal(inflater, R.layout.activity_common_indicator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the inflated view is left without a parent.
    return ViewDataBinding.<ActivityCommonIndicatorBinding>inflateInternal(inflater, R.layout.activity_common_indicator, null, false, component);
  }

  public static ActivityCommonIndicatorBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_common_indicator.
    return (ActivityCommonIndicatorBinding)bind(component, view, R.layout.activity_common_indicator);
  }
}
