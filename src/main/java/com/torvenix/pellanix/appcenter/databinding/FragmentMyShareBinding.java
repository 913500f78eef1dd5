/*
 * Gives typed access to the list, the pull-to-refresh container and the drafts label of the
 * fragment_my_share layout, plus static factories that either inflate that layout or bind to a
 * view already built from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_my_share. Both bind overloads end in the inherited bind lookup with the same
 * layout id. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(),
 * so callers normally use those.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMyShareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvShareDrafts;

  /**
   * Keeps the three views handed over by a subclass; the component, root and local field count
   * pass unchanged to ViewDataBinding.
   */
  public FragmentMyShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvShareDrafts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvShareDrafts = tvShareDrafts;
  }

  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the returned root has no parent and no parent
    // layout params until the caller adds it to a hierarchy.
    return ViewDataBinding.<FragmentMyShareBinding>inflateInternal(inflater, R.layout.fragment_my_share, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies layout params for the inflated root, and when attachToRoot is true the
    // root is also added to that parent.
    return ViewDataBinding.<FragmentMyShareBinding>inflateInternal(inflater, R.layout.fragment_my_share, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyShareBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyShareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMyShareBinding)bind(bindingComponent, view, R.layout.fragment_my_share);
  }
}
