/*
 * Declares typed handles for the views of fragment_rebate_apply_record, a RecyclerView and a
 * SmartRefreshLayout, plus a bindable view-model slot, and offers static factories that inflate or
 * bind that layout. Each overload without a component forwards to one that takes DataBindingUtil's
 * default component. Those overloads end in ViewDataBinding.inflateInternal or bind, using this
 * layout id. Subclasses implement setViewModel, so they decide how mViewModel is stored and
 * whether a rebind follows.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRebateApplyRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  public RebateApplyRecordViewModel mViewModel;

  public FragmentRebateApplyRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable RebateApplyRecordViewModel viewModel);

  @Nullable
  public RebateApplyRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRebateApplyRecordBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRebateApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attaching, so the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentRebateApplyRecordBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record, null, false, component);
  }

  public static FragmentRebateApplyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateApplyRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_rebate_apply_record layout.
    return (FragmentRebateApplyRecordBinding)bind(component, view, R.layout.fragment_rebate_apply_record);
  }
}
