/*
 * Exposes the list and its pull-to-refresh container from the fragment_new_game_top layout, with
 * static factories that inflate it or bind a view already built from it. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.fragment_new_game_top. Both bind overloads
 * use the inherited bind lookup with the same id. Component-less overloads use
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

public abstract class FragmentNewGameTopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Keeps the two views a subclass found in the view tree; nothing else is held here.
   */
  public FragmentNewGameTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false return a root that is not yet in any hierarchy.
    return ViewDataBinding.<FragmentNewGameTopBinding>inflateInternal(inflater, R.layout.fragment_new_game_top, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewGameTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent lends layout params; attachToRoot true also inserts the root into it.
    return ViewDataBinding.<FragmentNewGameTopBinding>inflateInternal(inflater, R.layout.fragment_new_game_top, root, attachToRoot, bindingComponent);
  }

  public static FragmentNewGameTopBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewGameTopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNewGameTopBinding)bind(bindingComponent, view, R.layout.fragment_new_game_top);
  }
}
