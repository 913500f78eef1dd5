/*
 * Typed holder for the action bar, the RecyclerView and the SmartRefreshLayout of
 * activity_home_amway_wall, plus the usual inflate and bind factories. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.activity_home_amway_wall to ViewDataBinding. No variables are declared, so the three
 * final fields are the whole public surface beyond the factories.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHomeAmwayWallBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each view is stored in the field of the same name in parameter order; the subclass decides
   * which inflated view feeds each argument.
   */
  public ActivityHomeAmwayWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityHomeAmwayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeAmwayWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeAmwayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the XML; the type argument only types the returned binding.
    return ViewDataBinding.<ActivityHomeAmwayWallBinding>inflateInternal(inflater, R.layout.activity_home_amway_wall, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeAmwayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityHomeAmwayWallBinding>inflateInternal(inflater, R.layout.activity_home_amway_wall, null, false, component);
  }

  public static ActivityHomeAmwayWallBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component keeps it consistent with
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeAmwayWallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind so callers get the typed fields.
    return (ActivityHomeAmwayWallBinding)bind(component, view, R.layout.activity_home_amway_wall);
  }
}
