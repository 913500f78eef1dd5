/*
 * Declares the view holder for the older rebate application record layout, which has a refresh
 * container wrapping a list and a bindable view model slot. A subclass implements setViewModel,
 * and getViewModel returns what that subclass stored. The static bind and inflate overloads
 * resolve to the fragment_rebate_apply_record_old layout with either the default or a given
 * component.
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
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyRecordOldViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRebateApplyRecordOldBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  public RebateApplyRecordOldViewModel mViewModel;

  public FragmentRebateApplyRecordOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentRebateApplyRecordOldBinding bind(@NonNull View view) {
    // Binds an existing view using the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable RebateApplyRecordOldViewModel viewModel);

  @Nullable
  public RebateApplyRecordOldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateApplyRecordOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRebateApplyRecordOldBinding)bind(component, view, R.layout.fragment_rebate_apply_record_old);
  }

  @Deprecated
  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRebateApplyRecordOldBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record_old, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRebateApplyRecordOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root-less form: passes a null parent and false to inflateInternal.
    return ViewDataBinding.<FragmentRebateApplyRecordOldBinding>inflateInternal(inflater, R.layout.fragment_rebate_apply_record_old, null, false, component);
  }
}
