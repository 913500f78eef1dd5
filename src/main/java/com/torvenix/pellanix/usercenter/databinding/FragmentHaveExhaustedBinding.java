/*
 * Gives typed access to the exhausted-coupons layout: seven views (two TextViews, two
 * LinearLayouts, a NestedScrollView and two RecyclerViews) plus a bindable CouponPackageVM. All
 * views are captured once at construction as final fields. setViewModel is abstract and leaves
 * storing the model and any rebind to the concrete binding, while getViewModel returns the last
 * stored model or null. Every inflate and bind overload resolves to
 * R.layout.fragment_have_exhausted and uses the default DataBindingComponent when no component is
 * given.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

public abstract class FragmentHaveExhaustedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHaveExhaustedOne;

  @NonNull
  public final TextView tvHaveExhaustedTwo;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  /**
   * Read through getViewModel; it holds null until a model is stored.
   */
  @Bindable
  public CouponPackageVM mViewModel;

  /**
   * Each view is assigned in parameter order, so callers must keep that order. The two TextViews,
   * the two LinearLayouts and the two RecyclerViews share types, and a swapped pair would still
   * compile.
   */
  public FragmentHaveExhaustedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHaveExhaustedOne, TextView tvHaveExhaustedTwo, LinearLayout layoutFirst,
      LinearLayout layoutSecond, NestedScrollView nestedView, RecyclerView recyclerViewFirst,
      RecyclerView recyclerViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHaveExhaustedOne = tvHaveExhaustedOne;
    this.tvHaveExhaustedTwo = tvHaveExhaustedTwo;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.nestedView = nestedView;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is stored and rebound.
   */
  public abstract void setViewModel(@Nullable CouponPackageVM viewModel);

  @Nullable
  public CouponPackageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHaveExhaustedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<FragmentHaveExhaustedBinding>inflateInternal(inflater, R.layout.fragment_have_exhausted, null, false, component);
  }

  public static FragmentHaveExhaustedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHaveExhaustedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_have_exhausted.
    return (FragmentHaveExhaustedBinding)bind(component, view, R.layout.fragment_have_exhausted);
  }
}
