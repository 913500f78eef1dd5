/*
 * Gives typed access to the three views of the activity_my_cloud_file_share layout: an action bar,
 * a MagicIndicator tab strip and a ViewPager. The layout has no bindable variable. Each static
 * factory reaches that layout through ViewDataBinding, and the concrete subclass fills the fields.
 * Pairing the indicator with the pager is left to the caller.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyCloudFileShareBinding extends ViewDataBinding {
  /**
   * All three references are non-null and point into one inflated tree.
   */
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three views are taken in field order: action bar, tab strip, then pager.
   */
  public ActivityMyCloudFileShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and goes through the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parameter may be null. In that case no layout params are derived and the tree
    // cannot be attached.
    return ViewDataBinding.<ActivityMyCloudFileShareBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCloudFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileShareBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file_share, null, false, component);
  }

  public static ActivityMyCloudFileShareBinding bind(@NonNull View view) {
    // The view passed in should be the root of activity_my_cloud_file_share, or the cast of the
    // base result will not match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCloudFileShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMyCloudFileShareBinding)bind(component, view, R.layout.activity_my_cloud_file_share);
  }
}
