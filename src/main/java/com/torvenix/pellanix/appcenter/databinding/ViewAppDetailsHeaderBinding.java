/*
 * Declares the typed view fields of the app details header layout and the vm variable that drives
 * it. Static factories inflate the layout or bind an existing view. Every view field is final and
 * set once by the constructor, and mVm is the one mutable piece of state. It is read through getVm
 * and written through setVm, which the concrete subclass implements so that a change also
 * schedules a rebind. Factory overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts.
 */
package com.torvenix.pellanix.appcenter.databinding;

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

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsHeaderVM;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.weight.FlowLineLayout;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;

public abstract class ViewAppDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BmRoundCardImageView ivAppIcon;

  @NonNull
  public final ImageView ivApplyRebate;

  @NonNull
  public final ImageView ivAutoRebate;

  @NonNull
  public final RelativeLayout relativeTagOne;

  @NonNull
  public final RelativeLayout relativeTagTwo;

  @NonNull
  public final FlowLineLayout flowKeyWork;

  @NonNull
  public final FlowLineLayout flowKeyWorkTwo;

  @NonNull
  public final FlowLineNewLinLayout flowTag;

  @NonNull
  public final FlowLineNewLinLayout flowTagTwo;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvAppDownCount;

  @NonNull
  public final TextView tvAppLabel;

  @NonNull
  public final TextView tvAppMark;

  @NonNull
  public final TextView tvAppMarkHint;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppDetailsLabel;

  @NonNull
  public final TextView tvDegreeHeat;

  @NonNull
  public final TextView tvGameUpdate;

  @NonNull
  public final TextView tvInterworkingIdentification;

  @NonNull
  public final TextView tvShareStatus;

  /**
   * Bindable, so that notifyPropertyChanged with the vm id, as setVm issues it, reaches observers
   * of this binding. It may be null, and then header clicks do nothing.
   */
  @Bindable
  public AppDetailsHeaderVM mVm;

  /**
   * Parameters arrive in the same order as the fields are declared. Callers must pass each view
   * cast from the slot that holds it: a wrong slot fails at the cast, or, for two views of the
   * same type, quietly mixes them up.
   */
  public ViewAppDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmRoundCardImageView ivAppIcon, ImageView ivApplyRebate, ImageView ivAutoRebate,
      RelativeLayout relativeTagOne, RelativeLayout relativeTagTwo, FlowLineLayout flowKeyWork,
      FlowLineLayout flowKeyWorkTwo, FlowLineNewLinLayout flowTag,
      FlowLineNewLinLayout flowTagTwo, TextView tvAppTitle, TextView tvAppDownCount,
      TextView tvAppLabel, TextView tvAppMark, TextView tvAppMarkHint, TextView tvAppName,
      TextView tvAppSize, TextView tvAppVersion, TextView tvAppDetailsLabel, TextView tvDegreeHeat,
      TextView tvGameUpdate, TextView tvInterworkingIdentification, TextView tvShareStatus) {
    // _localFieldCount sizes the parent's table of observed fields, and the header subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivApplyRebate = ivApplyRebate;
    this.ivAutoRebate = ivAutoRebate;
    this.relativeTagOne = relativeTagOne;
    this.relativeTagTwo = relativeTagTwo;
    this.flowKeyWork = flowKeyWork;
    this.flowKeyWorkTwo = flowKeyWorkTwo;
    this.flowTag = flowTag;
    this.flowTagTwo = flowTagTwo;
    this.tvAppTitle = tvAppTitle;
    this.tvAppDownCount = tvAppDownCount;
    this.tvAppLabel = tvAppLabel;
    this.tvAppMark = tvAppMark;
    this.tvAppMarkHint = tvAppMarkHint;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppVersion = tvAppVersion;
    this.tvAppDetailsLabel = tvAppDetailsLabel;
    this.tvDegreeHeat = tvDegreeHeat;
    this.tvGameUpdate = tvGameUpdate;
    this.tvInterworkingIdentification = tvInterworkingIdentification;
    this.tvShareStatus = tvShareStatus;
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no container layout parameters are applied and the
    // caller must attach the root.
    return (ViewAppDetailsHeaderBinding)ViewDataBinding.<ViewAppDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_app_details_header, null, false, component);
  }

  @NonNull
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false still supplies layout parameters without adding the view to
    // it.
    return (ViewAppDetailsHeaderBinding)ViewDataBinding.<ViewAppDetailsHeaderBinding>inflateInternal(inflater, R.layout.view_app_details_header, root, attachToRoot, component);
  }

  public static ViewAppDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind returns for this layout id, so the view must have been inflated
    // from view_app_details_header.
    return (ViewAppDetailsHeaderBinding)bind(component, view, R.layout.view_app_details_header);
  }

  @Nullable
  public AppDetailsHeaderVM getVm() {
    // Returns the last value given to setVm, or null before any was set.
    return mVm;
  }

  /**
   * Implementations store the value in mVm and request a rebind; the subclass also marks dirty bit
   * 0x1.
   */
  public abstract void setVm(@Nullable AppDetailsHeaderVM vm);
}
