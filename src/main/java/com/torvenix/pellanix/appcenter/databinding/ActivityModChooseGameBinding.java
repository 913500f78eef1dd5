/*
 * Gives typed access to the action bar, game list and refresh container of
 * activity_mod_choose_game through final fields. Static bind and inflate methods produce an
 * instance. The short overloads take DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
 * ActivityModChooseGameBindingImpl extends this class and passes in the views it looked up.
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

public abstract class ActivityModChooseGameBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityModChooseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // The parent records the root view and the count of observed fields. The subclass passes 0
    // here because it watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityModChooseGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModChooseGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view tree that was inflated earlier from this layout, instead of
    // creating a new one.
    return (ActivityModChooseGameBinding)bind(component, view, R.layout.activity_mod_choose_game);
  }

  @NonNull
  public static ActivityModChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root that the caller must add to a
    // container itself.
    return (ActivityModChooseGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mod_choose_game, null, false, component);
  }

  @NonNull
  public static ActivityModChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only a non-null root together with attachToRoot true adds the inflated tree to root.
    return (ActivityModChooseGameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mod_choose_game, root, attachToRoot, component);
  }
}
