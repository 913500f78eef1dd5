/*
 * Declares the binding for the achievement value details screen, holding its action bar, a
 * MagicIndicator and a ViewPager as final fields. Static bind and inflate overloads resolve the
 * default binding component when none is given. They then call the ViewDataBinding helpers with
 * R.layout.activity_achievement_value_details and cast the result to this type.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAchievementValueDetailsBinding extends ViewDataBinding {

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The three views must already be resolved. The constructor only stores them, so pairing the
   * indicator with the pager is left to the code using this binding.
   */
  public ActivityAchievementValueDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public static ActivityAchievementValueDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAchievementValueDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating; the layout id tells the library which layout
    // the view is expected to come from.
    return (ActivityAchievementValueDetailsBinding)bind(component, view, R.layout.activity_achievement_value_details);
  }

  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAchievementValueDetailsBinding)inflateInternal(inflater, R.layout.activity_achievement_value_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return (ActivityAchievementValueDetailsBinding)inflateInternal(inflater, R.layout.activity_achievement_value_details, null, false, component);
  }
}
