/*
 * Holds the typed views of the activity_open_service layout (a MagicIndicator, the action bar and
 * a ViewPager) and exposes static inflate and bind entry points. The overloads without a component
 * pass DataBindingUtil's default component to the ones that take one. Those overloads hand the
 * layout id to ViewDataBinding.inflateInternal. bind wraps a view tree that already exists, and
 * every field is final and set once in the constructor.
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

public abstract class ActivityOpenServiceBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityOpenServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, SyvimexActionBar actionBar, ViewPager viewPager) {
    // The local field count comes from the concrete subclass, which passes 0 because this layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.actionBar = actionBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component, with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent view.
    return ViewDataBinding.<ActivityOpenServiceBinding>inflateInternal(inflater, R.layout.activity_open_service, null, false, component);
  }

  public static ActivityOpenServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_open_service.
    return (ActivityOpenServiceBinding)bind(component, view, R.layout.activity_open_service);
  }
}
