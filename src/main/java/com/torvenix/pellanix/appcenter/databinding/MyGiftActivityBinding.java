/*
 * Declares the view fields and factory methods for the my_gift_activity layout: an action bar, a
 * ViewPager, a MagicIndicator and a line view, with no data variables. The subclass passes the
 * four views through the constructor. Overloads without a component use DataBindingUtil's default
 * component and delegate to ViewDataBinding's inflate or bind, always with
 * R.layout.my_gift_activity.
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

public abstract class MyGiftActivityBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final ViewPager giftViewPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View lineView;

  /**
   * The argument order must match the order in which the subclass passes its bindings-array
   * entries. giftViewPager and magicIndicator have different types, so swapping them would fail at
   * the cast.
   */
  public MyGiftActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, ViewPager giftViewPager, MagicIndicator magicIndicator,
      View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.giftViewPager = giftViewPager;
    this.magicIndicator = magicIndicator;
    this.lineView = lineView;
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, which suits an activity that sets the returned
    // root view as its content itself.
    return ViewDataBinding.<MyGiftActivityBinding>inflateInternal(inflater, R.layout.my_gift_activity, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static MyGiftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated root is added to root before the binding is
    // returned.
    return ViewDataBinding.<MyGiftActivityBinding>inflateInternal(inflater, R.layout.my_gift_activity, root, attachToRoot, bindingComponent);
  }

  public static MyGiftActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGiftActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view passed in must be the root of my_gift_activity, because the result is cast to this
    // type.
    return (MyGiftActivityBinding)bind(bindingComponent, view, R.layout.my_gift_activity);
  }
}
