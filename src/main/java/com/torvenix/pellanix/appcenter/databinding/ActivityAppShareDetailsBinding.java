/*
 * Declares the views of the app share details screen, including two nested bindings for included
 * layouts, plus the detail view model slot and static factories that inflate or bind
 * activity_app_share_details. The constructor stores each view and registers both nested bindings
 * with setContainedBinding, which ties them to this binding. All inflate and bind overloads go
 * through inflateInternal or the parent's bind with the same layout id, and use the default
 * DataBindingComponent when none is given.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAppShareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final TextView appCollection;

  @NonNull
  public final LinearLayout appDetailHint;

  /**
   * This is a binding, not a view: it belongs to the included recommend layout and is invalidated,
   * checked and executed together with this parent.
   */
  @NonNull
  public final AppDetailRecommendBinding appDetailRecommend;

  @NonNull
  public final TextView appShare;

  @NonNull
  public final AppDetailProgressButton btnDownloadLocal;

  @NonNull
  public final AppDetailProgressButton btnDownloadMod;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final Button detailBottomComment;

  @NonNull
  public final AppDetailProgressButton detailBottomDown;

  @NonNull
  public final AppDetailsHeaderView headView;

  @NonNull
  public final ViewPager homeDetailVp;

  @NonNull
  public final MagicIndicator homeDetailsMagic;

  @NonNull
  public final LinearLayout llSpeedMode;

  @NonNull
  public final TextView mod64Hint;

  @NonNull
  public final RelativeLayout relativeReminder;

  /**
   * The root is a field of this class, unlike the other screens' bindings where the subclass holds
   * it. The subclass passes slot 0 into it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Also a nested binding, for the included share name layout.
   */
  @NonNull
  public final ShareComeNameBinding shareComeName;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Holds the detail model set through setAppDetailVM; it is null until set.
   */
  @Bindable
  public AppDetailVM mAppDetailVM;

  /**
   * Parameter order differs from field order: appDetailRecommend follows detailBottomDown,
   * bottomLayout follows homeDetailsMagic, and rootLayout comes before relativeReminder. The
   * subclass casts slots in exactly this order, so any reordering here must be made there as well.
   */
  public ActivityAppShareDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, TextView appCollection,
      LinearLayout appDetailHint, TextView appShare, AppDetailProgressButton btnDownloadLocal,
      AppDetailProgressButton btnDownloadMod, CoordinatorLayout coordinator,
      AppBarLayout detailAppbar, Button detailBottomComment, AppDetailProgressButton detailBottomDown,
      AppDetailRecommendBinding appDetailRecommend, AppDetailsHeaderView headView,
      ViewPager homeDetailVp, MagicIndicator homeDetailsMagic, LinearLayout bottomLayout,
      LinearLayout llSpeedMode, TextView mod64Hint, RelativeLayout rootLayout,
      RelativeLayout relativeReminder, ShareComeNameBinding shareComeName,
      CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appCollection = appCollection;
    this.appDetailHint = appDetailHint;
    this.appShare = appShare;
    this.btnDownloadLocal = btnDownloadLocal;
    this.btnDownloadMod = btnDownloadMod;
    this.coordinator = coordinator;
    this.detailAppbar = detailAppbar;
    this.detailBottomComment = detailBottomComment;
    this.detailBottomDown = detailBottomDown;
    this.appDetailRecommend = appDetailRecommend;
    // Registers the child with this binding so the child becomes part of this binding's tree
    // instead of rebinding on its own.
    setContainedBinding(this.appDetailRecommend);
    this.headView = headView;
    this.homeDetailVp = homeDetailVp;
    this.homeDetailsMagic = homeDetailsMagic;
    this.bottomLayout = bottomLayout;
    this.llSpeedMode = llSpeedMode;
    this.mod64Hint = mod64Hint;
    this.rootLayout = rootLayout;
    this.relativeReminder = relativeReminder;
    this.shareComeName = shareComeName;
    // Same registration for the share name child. Both must be set before the subclass calls
    // invalidateAll on them.
    setContainedBinding(this.shareComeName);
    this.toolbarLayout = toolbarLayout;
  }

  @Nullable
  public AppDetailVM getAppDetailVM() {
    return mAppDetailVM;
  }

  public abstract void setAppDetailVM(@Nullable AppDetailVM appDetailVM);

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the inflated view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_app_share_details and returns its binding typed as this
    // class.
    return ViewDataBinding.<ActivityAppShareDetailsBinding>inflateInternal(inflater, R.layout.activity_app_share_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppShareDetailsBinding>inflateInternal(inflater, R.layout.activity_app_share_details, null, false, component);
  }

  public static ActivityAppShareDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_app_share_details layout for the cast in
    // the next overload to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the view is checked against activity_app_share_details before the
    // result is cast.
    return (ActivityAppShareDetailsBinding)bind(component, view, R.layout.activity_app_share_details);
  }
}
