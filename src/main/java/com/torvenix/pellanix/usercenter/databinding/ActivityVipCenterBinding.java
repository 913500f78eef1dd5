/*
 * Declares the typed view holder for the VIP center screen. Its fields reference the included head
 * section binding, the back icon, the title bar, the title and action texts, the refresh container
 * and the list. The static bind and inflate methods resolve to the activity_vip_center layout with
 * either the default or a given binding component. A subclass implements setViewModel, which
 * stores the model that getViewModel returns.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final LayoutVipCenterHeadBinding headBinding;

  @NonNull
  public final ImageView ivVipCenterBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleBarContainer;

  @NonNull
  public final TextView tvVipAction;

  /**
   * Current view model, null until setViewModel stores one. It is marked bindable so that
   * property-change notifications can refer to it.
   */
  @Bindable
  public VipCenterVM mViewModel;

  @NonNull
  public final TextView tvVipCenterTitle;

  public ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutVipCenterHeadBinding headBinding, ImageView ivVipCenterBack,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlTitleBarContainer,
      TextView tvVipAction, TextView tvVipCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBinding = headBinding;
    // Registers the head as a binding contained in this one, so its rebind requests go through
    // this binding and it is refreshed in this binding's pass.
    setContainedBinding(this.headBinding);
    this.ivVipCenterBack = ivVipCenterBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.tvVipAction = tvVipAction;
    this.tvVipCenterTitle = tvVipCenterTitle;
  }

  //bind绑定
  public static ActivityVipCenterBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component from DataBindingUtil, passing the
    // activity_vip_center layout id on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Nullable
  public VipCenterVM getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable VipCenterVM viewModel);

  @Deprecated
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the VIP center layout under root and returns its binding. The view is attached only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root-less form: inflates with a null parent and no attaching, so the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityVipCenterBinding>inflateInternal(inflater, R.layout.activity_vip_center, null, false, component);
  }

  @Deprecated
  public static ActivityVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVipCenterBinding)bind(component, view, R.layout.activity_vip_center);
  }
}
