/*
 * Exposes the activity_take_treasure_detail_layout layout as typed references, including two
 * included-layout bindings. It also declares two bindable values, a TreasureDetailViewModel and a
 * ClickListener handler. The constructor stores every view and registers both included bindings as
 * contained bindings of this one. Callers get an instance through bind or inflate, which forward
 * DataBindingUtil's default component to the deprecated overloads that cast ViewDataBinding's
 * result. They then assign the view model and handler through the abstract setters a subclass
 * implements.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mvvm.ClickListener;

public abstract class ActivityTakeTreasureDetailLayoutBinding extends ViewDataBinding {
  /**
   * A binding of an included layout rather than a plain view; the constructor registers it with
   * setContainedBinding.
   */
  @NonNull
  public final TreasureDetailAccountInfoPartLayoutBinding accountInfoPart;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * The second included-layout binding, registered the same way as accountInfoPart.
   */
  @NonNull
  public final TreasureDetailTreasureInfoLayoutBinding treasureInfo;

  @NonNull
  public final TextView titleText;

  /**
   * Both bindable fields start null, and the getters below return them directly, so they read null
   * until a value is assigned.
   */
  @Bindable
  public TreasureDetailViewModel mViewModel;

  @Bindable
  public ClickListener mHandler;

  public ActivityTakeTreasureDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      TreasureDetailAccountInfoPartLayoutBinding accountInfoPart, Button submitButton,
      LinearLayout contentLayout, Guideline topGuideline, SyvimexActionBar actionBar,
      LinearLayout footerLayout, RecyclerView recyclerView, NestedScrollView scrollView,
      SmartRefreshLayout refreshLayout, Guideline bottomGuideline, RecyclerView detailRecyclerView,
      TreasureDetailTreasureInfoLayoutBinding treasureInfo, TextView titleText) {
    // The two setContainedBinding calls link each included binding to this one as its container;
    // the other arguments are stored in their fields as received.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoPart = accountInfoPart;
    setContainedBinding(this.accountInfoPart);
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.topGuideline = topGuideline;
    this.actionBar = actionBar;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.bottomGuideline = bottomGuideline;
    this.detailRecyclerView = detailRecyclerView;
    this.treasureInfo = treasureInfo;
    setContainedBinding(this.treasureInfo);
    this.titleText = titleText;
  }

  @Nullable
  public TreasureDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the concrete binding decides how a new view model is stored and triggers a rebind.
   */
  public abstract void setViewModel(@Nullable TreasureDetailViewModel viewModel);

  /**
   * Returns whatever mHandler holds, which is null before any handler is set.
   */
  @Nullable
  public ClickListener getHandler() {
    return mHandler;
  }

  /**
   * Abstract like setViewModel, and left to the concrete binding to implement.
   */
  public abstract void setHandler(@Nullable ClickListener handler);

  /**
   * Wraps an already inflated hierarchy of this layout.
   */
  public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeTreasureDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTakeTreasureDetailLayoutBinding)bind(component, view, R.layout.activity_take_treasure_detail_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or below with this fixed layout id, which keeps the cast to
    // this type consistent.
    return (ActivityTakeTreasureDetailLayoutBinding)inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTakeTreasureDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return (ActivityTakeTreasureDetailLayoutBinding)inflateInternal(inflater, R.layout.activity_take_treasure_detail_layout, null, false, component);
  }
}
