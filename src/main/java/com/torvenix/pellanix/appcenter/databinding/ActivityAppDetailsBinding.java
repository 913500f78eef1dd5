/*
 * Declares typed references to the views of the activity_app_details layout, including five
 * bindings for layouts included in it, plus the bindable AppDetailVM field and the static inflate
 * and bind entry points. The constructor stores the views it is given and links each included
 * binding to this one as its container. Setting the view model is left abstract for the concrete
 * subclass, and getViewModel reads the field that subclass writes. As in the other bindings, the
 * overloads without a component pass DataBindingUtil's default component to deprecated forms that
 * name R.layout.activity_app_details.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivityAppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView addPostIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final BmCoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The five Include bindings are whole child bindings, not single views; the subclass forwards
   * invalidation, pending checks, the lifecycle owner and execution to each of them.
   */
  @NonNull
  public final IncludeAppDetailBottomBinding bottomBinding;

  @NonNull
  public final IncludeAppDetailRecommendBinding recommendBinding;

  @NonNull
  public final IncludeDetailWelfareTaskBinding welfareTaskBinding;

  @NonNull
  public final IncludeAppDetailInternalDescriptionBinding internalDescriptionBinding;

  @NonNull
  public final IncludeDetailModificationCharacteristicsBinding modificationBinding;

  @NonNull
  public final ViewPager detailPager;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final RelativeLayout reminderLayout;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final LinearLayout secondsLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView modHintText;

  @NonNull
  public final TextView downloadNowText;

  @NonNull
  public final AppDetailsHeaderView headerView;

  @NonNull
  public final View divider;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  public AppDetailVM mViewModel;

  /**
   * The parameters follow neither the field order nor the layout, so the subclass must pass each
   * view in exactly this order. Swapping two of the three LinearLayouts, or the two
   * RelativeLayouts, would still compile but point fields at the wrong views.
   */
  public ActivityAppDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailContainer, SyvimexActionBar actionBar, ViewPager detailPager,
      AppDetailsHeaderView headerView, MagicIndicator magicIndicator, CardView cardView,
      IncludeDetailModificationCharacteristicsBinding modificationBinding,
      BmCoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, VideoView videoPlayer,
      IncludeAppDetailInternalDescriptionBinding internalDescriptionBinding, ImageView addPostIcon,
      LinearLayout contentLayout, LinearLayout secondsLayout, TextView modHintText,
      IncludeAppDetailRecommendBinding recommendBinding, RelativeLayout rootLayout,
      IncludeAppDetailBottomBinding bottomBinding, RelativeLayout reminderLayout,
      IncludeDetailWelfareTaskBinding welfareTaskBinding, CollapsingToolbarLayout toolbarLayout,
      TextView downloadNowText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContainer = detailContainer;
    this.actionBar = actionBar;
    this.detailPager = detailPager;
    this.headerView = headerView;
    this.magicIndicator = magicIndicator;
    this.cardView = cardView;
    this.modificationBinding = modificationBinding;
    // Registers the included binding as contained in this one; the same call follows each of the
    // five Include arguments.
    setContainedBinding(this.modificationBinding);
    this.coordinatorLayout = coordinatorLayout;
    this.appBarLayout = appBarLayout;
    this.videoPlayer = videoPlayer;
    this.internalDescriptionBinding = internalDescriptionBinding;
    setContainedBinding(this.internalDescriptionBinding);
    this.addPostIcon = addPostIcon;
    this.contentLayout = contentLayout;
    this.secondsLayout = secondsLayout;
    this.modHintText = modHintText;
    this.recommendBinding = recommendBinding;
    setContainedBinding(this.recommendBinding);
    this.rootLayout = rootLayout;
    this.bottomBinding = bottomBinding;
    setContainedBinding(this.bottomBinding);
    this.reminderLayout = reminderLayout;
    this.welfareTaskBinding = welfareTaskBinding;
    setContainedBinding(this.welfareTaskBinding);
    this.toolbarLayout = toolbarLayout;
    this.downloadNowText = downloadNowText;
    this.divider = divider;
  }

  /**
   * Implemented in the subclass, which stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable AppDetailVM viewModel);

  @Nullable
  public AppDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout params, and the caller must still add
   * the returned root view.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppDetailsBinding>inflateInternal(inflater, R.layout.activity_app_details, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment through the deprecated component overload.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppDetailsBinding>inflateInternal(inflater, R.layout.activity_app_details, null, false, component);
  }

  /**
   * Wraps an existing view from activity_app_details instead of inflating a new one.
   */
  public static ActivityAppDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAppDetailsBinding)bind(component, view, R.layout.activity_app_details);
  }
}
