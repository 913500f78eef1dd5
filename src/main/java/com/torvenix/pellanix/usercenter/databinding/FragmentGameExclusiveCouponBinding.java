/*
 * Gives typed access to the game-exclusive coupon layout: a LinearLayoutCompat hint row, a
 * RecyclerView and a SmartRefreshLayout, captured once at construction as final fields. The layout
 * declares no bindable variables, so the binding exposes only views. Each inflate and bind
 * overload resolves to R.layout.fragment_game_exclusive_coupon and supplies the default
 * DataBindingComponent when none is given.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentGameExclusiveCouponBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llVoucherCombinationHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order here (hint, list, refresh layout) differs from the slot order in the
   * concrete binding, where the refresh layout is slot 2 and the list is slot 3.
   */
  public FragmentGameExclusiveCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llVoucherCombinationHint, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVoucherCombinationHint = llVoucherCombinationHint;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameExclusiveCouponBinding>inflateInternal(inflater, R.layout.fragment_game_exclusive_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentGameExclusiveCouponBinding>inflateInternal(inflater, R.layout.fragment_game_exclusive_coupon, null, false, component);
  }

  public static FragmentGameExclusiveCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameExclusiveCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_game_exclusive_coupon.
    return (FragmentGameExclusiveCouponBinding)bind(component, view, R.layout.fragment_game_exclusive_coupon);
  }
}
