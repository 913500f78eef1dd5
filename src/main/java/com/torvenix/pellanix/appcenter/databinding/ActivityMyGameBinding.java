/*
 * Holds the action bar, the tab indicator and the pager of activity_my_game as final fields, so
 * callers reach them without looking them up by id. Static bind methods wrap a view tree that
 * already exists, and static inflate methods create one. The variants without a component fall
 * back to DataBindingUtil's default component. The concrete subclass fills the fields through the
 * constructor.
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

public abstract class ActivityMyGameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMyGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, MagicIndicator magicIndicator, ViewPager viewPager) {
    // The parent stores the root and the local field count. ActivityMyGameBindingImpl passes 0 for
    // that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public static ActivityMyGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_my_game. It does not inflate anything.
    return (ActivityMyGameBinding)bind(component, view, R.layout.activity_my_game);
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree is not attached
    // anywhere.
    return (ActivityMyGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_game, null, false, component);
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when root is non-null and attachToRoot is true.
    return (ActivityMyGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_game, root, attachToRoot, component);
  }
}
