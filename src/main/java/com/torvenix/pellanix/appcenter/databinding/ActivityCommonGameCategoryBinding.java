/*
 * Declares the typed binding for the common game category layout: an action bar, a MagicIndicator
 * and a ViewPager, with no bindable variables. The implementation class supplies the views by slot
 * through the constructor. The inflate overloads resolve the default binding component, then ask
 * the data binding library to inflate the layout id and build that implementation. The bind
 * overloads wrap a view already inflated from the same layout.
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

public abstract class ActivityCommonGameCategoryBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * A MagicIndicator instance, kept apart from the ViewPager below; they are not linked here.
   */
  @NonNull
  public final MagicIndicator magicIndicatorDetails;

  /**
   * The pager is exposed as is; this binding sets no adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * No variable parameters, so there is no setter or getter in this binding.
   */
  public ActivityCommonGameCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, MagicIndicator magicIndicatorDetails,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicatorDetails = magicIndicatorDetails;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, view not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what lets the library pick the matching implementation.
    return ViewDataBinding.<ActivityCommonGameCategoryBinding>inflateInternal(inflater, R.layout.activity_common_game_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the view has no parent.
    return ViewDataBinding.<ActivityCommonGameCategoryBinding>inflateInternal(inflater, R.layout.activity_common_game_category, null, false, component);
  }

  public static ActivityCommonGameCategoryBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonGameCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_common_game_category.
    return (ActivityCommonGameCategoryBinding)bind(component, view, R.layout.activity_common_game_category);
  }
}
