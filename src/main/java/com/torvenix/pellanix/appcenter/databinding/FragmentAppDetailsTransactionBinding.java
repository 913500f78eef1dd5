/*
 * Declares the typed view references for the fragment_app_details_transaction layout and the
 * static factories that build a binding for it. Every inflate overload funnels into
 * inflateInternal with that layout id, and the two without a component argument pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view of that layout that is already inflated
 * instead of inflating one. The seven final view fields are filled once through the constructor,
 * which FragmentAppDetailsTransactionBindingImpl calls with views taken from its mapped slots.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAppDetailsTransactionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnniversaryBg;

  @NonNull
  public final ImageView ivAnniversaryTwoBg;

  @NonNull
  public final LinearLayout linearAdv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAnniversaryActivity;

  @NonNull
  public final TextView tvAnniversaryTransBean;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * binding can track; the implementation passes 0.
   */
  public FragmentAppDetailsTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnniversaryBg, ImageView ivAnniversaryTwoBg, LinearLayout linearAdv,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlAnniversaryActivity,
      TextView tvAnniversaryTransBean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnniversaryBg = ivAnniversaryBg;
    this.ivAnniversaryTwoBg = ivAnniversaryTwoBg;
    this.linearAdv = linearAdv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlAnniversaryActivity = rlAnniversaryActivity;
    this.tvAnniversaryTransBean = tvAnniversaryTransBean;
  }

  @NonNull
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil, then uses the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAppDetailsTransactionBinding>inflateInternal(inflater, R.layout.fragment_app_details_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentAppDetailsTransactionBinding>inflateInternal(inflater, R.layout.fragment_app_details_transaction, null, false, component);
  }

  public static FragmentAppDetailsTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailsTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the result is cast to this
    // type.
    return (FragmentAppDetailsTransactionBinding)bind(component, view, R.layout.fragment_app_details_transaction);
  }
}
