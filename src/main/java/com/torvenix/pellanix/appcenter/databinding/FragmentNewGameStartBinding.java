/*
 * Exposes the list and its pull-to-refresh container from the fragment_new_game_start layout, with
 * static factories to inflate the layout or bind an existing view of it. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.fragment_new_game_start. The bind overloads
 * reach the inherited bind lookup with that same id. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentNewGameStartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores the two views a subclass resolved; the other arguments go unchanged to ViewDataBinding.
   */
  public FragmentNewGameStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the caller gets a detached root and must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentNewGameStartBinding>inflateInternal(inflater, R.layout.fragment_new_game_start, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent provides layout params; when attachToRoot is true the inflated root is also added
    // to it.
    return ViewDataBinding.<FragmentNewGameStartBinding>inflateInternal(inflater, R.layout.fragment_new_game_start, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewGameStartBinding bind(@NonNull View view) {
    // Binds to an already built view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameStartBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNewGameStartBinding)bind(bindingComponent, view, R.layout.fragment_new_game_start);
  }
}
