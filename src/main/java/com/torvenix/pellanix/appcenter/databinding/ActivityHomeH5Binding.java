/*
 * Typed holder for the action bar, the MagicIndicator and the ViewPager of activity_home_h5, with
 * the usual inflate and bind factories. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.activity_home_h5 to ViewDataBinding. No bindable variables are declared, so callers
 * work only with the three final view fields.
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

public abstract class ActivityHomeH5Binding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views in parameter order after the super call; a subclass must pass the indicator
   * before the pager.
   */
  public ActivityHomeH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which uses a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which XML is inflated.
    return ViewDataBinding.<ActivityHomeH5Binding>inflateInternal(inflater, R.layout.activity_home_h5, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityHomeH5Binding>inflateInternal(inflater, R.layout.activity_home_h5, null, false, component);
  }

  public static ActivityHomeH5Binding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeH5Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to this type so the typed fields are available.
    return (ActivityHomeH5Binding)bind(component, view, R.layout.activity_home_h5);
  }
}
