/*
 * Holds typed references to the five views of fragment_home_common_indicator: a SyvimexActionBar
 * title bar, a MagicIndicator, a ViewPager and two plain Views. Static factories inflate the
 * layout or bind an existing view. The short ones supply DataBindingUtil's default component and
 * delegate to deprecated overloads that pass R.layout.fragment_home_common_indicator to the
 * ViewDataBinding base. A subclass constructor then fills the final fields.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeCommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar homeDetailTitle;

  @NonNull
  public final View lineBottom;

  /**
   * This class creates no link between the indicator and vpFragmentContainer.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View statusBarFix;

  /**
   * No adapter is set on the pager here.
   */
  @NonNull
  public final ViewPager vpFragmentContainer;

  /**
   * lineBottom and statusBarFix are both plain Views, so passing them in swapped order compiles
   * but crosses the two fields.
   */
  public FragmentHomeCommonIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar homeDetailTitle, View lineBottom,
      MagicIndicator magicIndicator, View statusBarFix, ViewPager vpFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeDetailTitle = homeDetailTitle;
    this.lineBottom = lineBottom;
    this.magicIndicator = magicIndicator;
    this.statusBarFix = statusBarFix;
    this.vpFragmentContainer = vpFragmentContainer;
  }

  /**
   * Binds a view that already carries this layout.
   */
  public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCommonIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base's general result to this type.
    return (FragmentHomeCommonIndicatorBinding)bind(component, view, R.layout.fragment_home_common_indicator);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to its
    // container.
    return ViewDataBinding.<FragmentHomeCommonIndicatorBinding>inflateInternal(inflater, R.layout.fragment_home_common_indicator, null, false, component);
  }
}
