/*
 * Declares the typed binding for the treasure record list layout, a SmartRefreshLayout that holds
 * a RecyclerView, and exposes both views as final fields. Its static inflate and bind methods
 * create an instance for R.layout.fragment_treasure_record_list through the data binding runtime,
 * using the default component unless one is given.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTreasureRecordListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The concrete subclass supplies both views already cast, and the local field count is forwarded
   * unchanged.
   */
  public FragmentTreasureRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, using root for layout params and attaching only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads funnel into inflateInternal with the fixed layout id, which performs inflation
    // and binding creation together.
    return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTreasureRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach.
    return ViewDataBinding.<FragmentTreasureRecordListBinding>inflateInternal(inflater, R.layout.fragment_treasure_record_list, null, false, component);
  }

  public static FragmentTreasureRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTreasureRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_treasure_record_list for the runtime to return this
    // binding type, which is then cast down to it.
    return (FragmentTreasureRecordListBinding)bind(component, view, R.layout.fragment_treasure_record_list);
  }
}
