/*
 * Holds typed references to the RecyclerView and SmartRefreshLayout in the
 * fragment_rebate_gift_code layout and provides static factories that return the binding.
 * Overloads that take no component fetch DataBindingUtil's default component and call the
 * deprecated overloads. Those overloads pass the fixed layout id to the ViewDataBinding base and
 * cast the result. The constructor fills the two final fields once, so callers use them directly.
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

public abstract class FragmentRebateGiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Assignment is positional: the subclass must pass the list before the refresh layout.
   */
  public FragmentRebateGiftCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentRebateGiftCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRebateGiftCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding for this layout id, so the cast succeeds only for a view
    // built from fragment_rebate_gift_code.
    return (FragmentRebateGiftCodeBinding)bind(component, view, R.layout.fragment_rebate_gift_code);
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout joins root, while the returned binding still refers to the
    // layout's own root.
    return (FragmentRebateGiftCodeBinding)inflateInternal(inflater, R.layout.fragment_rebate_gift_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's XML layout params take effect only once the caller attaches the
    // view.
    return (FragmentRebateGiftCodeBinding)inflateInternal(inflater, R.layout.fragment_rebate_gift_code, null, false, component);
  }
}
