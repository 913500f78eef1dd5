/*
 * Exposes the list and its pull-to-refresh container from the fragment_new_online_games layout,
 * with static factories to inflate the layout or bind an existing view from it. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_new_online_games.
 * The bind overloads end in the inherited bind lookup with that id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentNewOnlineGamesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the two views passed by a subclass; component, root and field count go to
   * ViewDataBinding unchanged.
   */
  public FragmentNewOnlineGamesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentNewOnlineGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewOnlineGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root comes back detached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentNewOnlineGamesBinding>inflateInternal(inflater, R.layout.fragment_new_online_games, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewOnlineGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewOnlineGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies layout params, and attachToRoot true also adds the root to that parent.
    return ViewDataBinding.<FragmentNewOnlineGamesBinding>inflateInternal(inflater, R.layout.fragment_new_online_games, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewOnlineGamesBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewOnlineGamesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNewOnlineGamesBinding)bind(bindingComponent, view, R.layout.fragment_new_online_games);
  }
}
