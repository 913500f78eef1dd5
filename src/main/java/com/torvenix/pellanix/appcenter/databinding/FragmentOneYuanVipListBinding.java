/*
 * Binding for fragment_one_yuan_vip_list that exposes its list, the refresh container around it
 * and the tvOneYuanVip text view as final fields. All inflate overloads funnel into
 * inflateInternal with that layout id, and the bind overloads into ViewDataBinding.bind, which
 * resolves the concrete binding class for the layout.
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

public abstract class FragmentOneYuanVipListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvOneYuanVip;

  /**
   * Receives views already found in the tree; the subclass in this package passes 0 fields to
   * observe.
   */
  public FragmentOneYuanVipListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvOneYuanVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvOneYuanVip = tvOneYuanVip;
  }

  @NonNull
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root serves only for layout
    // parameters.
    return ViewDataBinding.<FragmentOneYuanVipListBinding>inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneYuanVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false, so no parent layout parameters
    // apply.
    return ViewDataBinding.<FragmentOneYuanVipListBinding>inflateInternal(inflater, R.layout.fragment_one_yuan_vip_list, null, false, component);
  }

  public static FragmentOneYuanVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneYuanVipListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_one_yuan_vip_list layout for this cast to hold.
    return (FragmentOneYuanVipListBinding)bind(component, view, R.layout.fragment_one_yuan_vip_list);
  }
}
