/*
 * Exposes four views of activity_three_level_classification, namely an action bar, a
 * MagicIndicator, a ViewPager and a plain View named viewSplit, along with the static factories
 * that produce its binding. Inflation goes through ViewDataBinding.inflateInternal with that
 * layout id, and binding an existing view goes through the library bind lookup. Each path returns
 * the concrete subclass, and DataBindingUtil's default component is supplied when none is passed.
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

public abstract class ActivityThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSplit;

  /**
   * Stores the four resolved views in final fields; the subclass decides which slot of its view
   * array feeds each parameter.
   */
  public ActivityThreeLevelClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicator,
      ViewPager viewPager, View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by chaining to the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the layout is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.activity_three_level_classification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeLevelClassificationBinding>inflateInternal(inflater, R.layout.activity_three_level_classification, null, false, component);
  }

  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view) {
    // Looks up the binding for an existing activity_three_level_classification view using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeLevelClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeLevelClassificationBinding)bind(component, view, R.layout.activity_three_level_classification);
  }
}
