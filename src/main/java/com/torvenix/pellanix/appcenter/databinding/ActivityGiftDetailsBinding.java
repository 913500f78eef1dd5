/*
 * Holds typed references to the views of the gift-details layout and a slot for a GiftDetailsVM,
 * and offers static factories that either inflate R.layout.activity_gift_details or attach to a
 * view that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads hand the
 * layout id to ViewDataBinding's inflateInternal or bind and return the result typed as this
 * class. Callers reach views through the final fields and attach a model with setVm.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Abstract because setVm and the rebinding methods belong to a subclass. Every view field is final
 * and is assigned once in the constructor, so a binding never points at a different view later.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final AppCompatTextView itemGiftCount;

  @NonNull
  public final AppCompatImageView ivIconPulse;

  @NonNull
  public final LinearLayoutCompat linearGiftDetails;

  @NonNull
  public final LinearLayoutCompat linearGiftReceive;

  @NonNull
  public final LinearLayoutCompat linearOrdinaryGift;

  @NonNull
  public final LinearLayoutCompat linearRequirement;

  @NonNull
  public final LinearLayoutCompat llGiftInfo;

  @NonNull
  public final LinearLayoutCompat llGiftInfoTwo;

  @NonNull
  public final LinearLayoutCompat llSwitchTrumpet;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleCount;

  @NonNull
  public final AppCompatTextView titleDesc;

  @NonNull
  public final AppCompatTextView titleIntroduce;

  @NonNull
  public final AppCompatTextView titleValidate;

  @NonNull
  public final AppCompatTextView tvAppGiftCode;

  @NonNull
  public final AppCompatTextView tvAppGiftCodeTwo;

  @NonNull
  public final AppCompatTextView tvAppGiftCopy;

  @NonNull
  public final AppCompatTextView tvAppGiftCopyTwo;

  @NonNull
  public final AppCompatTextView tvGiftDescMore;

  @NonNull
  public final AppCompatTextView tvGiftMustSee;

  @NonNull
  public final AppCompatTextView tvGiftReceive;

  @NonNull
  public final AppCompatTextView tvGiftValidate;

  @NonNull
  public final AppCompatTextView tvTrumpetName;

  @NonNull
  public final AppCompatTextView tvTrumpetStatus;

  @NonNull
  public final AppCompatTextView tvTrumpetSwitch;

  @NonNull
  public final AppCompatTextView tvUnclaimedGift;

  @NonNull
  public final AppCompatTextView txtIntroduce;

  @NonNull
  public final View viewLine;

  @Bindable
  public GiftDetailsVM mVm;

  /**
   * Views arrive in the order of this parameter list and each is stored in the field of the same
   * name, so swapping two arguments of the same type would wire the wrong view without any compile
   * error.
   */
  public ActivityGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, AppCompatTextView itemGiftCount, AppCompatImageView ivIconPulse,
      LinearLayoutCompat linearGiftDetails, LinearLayoutCompat linearGiftReceive,
      LinearLayoutCompat linearOrdinaryGift, LinearLayoutCompat linearRequirement,
      LinearLayoutCompat llGiftInfo, LinearLayoutCompat llGiftInfoTwo,
      LinearLayoutCompat llSwitchTrumpet, NestedScrollView nestedView, RecyclerView recyclerView,
      AppCompatTextView titleCount, AppCompatTextView titleDesc, AppCompatTextView titleIntroduce,
      AppCompatTextView titleValidate, AppCompatTextView tvAppGiftCode,
      AppCompatTextView tvAppGiftCodeTwo, AppCompatTextView tvAppGiftCopy,
      AppCompatTextView tvAppGiftCopyTwo, AppCompatTextView tvGiftDescMore,
      AppCompatTextView tvGiftMustSee, AppCompatTextView tvGiftReceive,
      AppCompatTextView tvGiftValidate, AppCompatTextView tvTrumpetName,
      AppCompatTextView tvTrumpetStatus, AppCompatTextView tvTrumpetSwitch,
      AppCompatTextView tvUnclaimedGift, AppCompatTextView txtIntroduce, View viewLine) {
    // _bindingComponent, _root and _localFieldCount go to ViewDataBinding before any field is set,
    // as Java requires the super call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.itemGiftCount = itemGiftCount;
    this.ivIconPulse = ivIconPulse;
    this.linearGiftDetails = linearGiftDetails;
    this.linearGiftReceive = linearGiftReceive;
    this.linearOrdinaryGift = linearOrdinaryGift;
    this.linearRequirement = linearRequirement;
    this.llGiftInfo = llGiftInfo;
    this.llGiftInfoTwo = llGiftInfoTwo;
    this.llSwitchTrumpet = llSwitchTrumpet;
    this.nestedView = nestedView;
    this.recyclerView = recyclerView;
    this.titleCount = titleCount;
    this.titleDesc = titleDesc;
    this.titleIntroduce = titleIntroduce;
    this.titleValidate = titleValidate;
    this.tvAppGiftCode = tvAppGiftCode;
    this.tvAppGiftCodeTwo = tvAppGiftCodeTwo;
    this.tvAppGiftCopy = tvAppGiftCopy;
    this.tvAppGiftCopyTwo = tvAppGiftCopyTwo;
    this.tvGiftDescMore = tvGiftDescMore;
    this.tvGiftMustSee = tvGiftMustSee;
    this.tvGiftReceive = tvGiftReceive;
    this.tvGiftValidate = tvGiftValidate;
    this.tvTrumpetName = tvTrumpetName;
    this.tvTrumpetStatus = tvTrumpetStatus;
    this.tvTrumpetSwitch = tvTrumpetSwitch;
    this.tvUnclaimedGift = tvUnclaimedGift;
    this.txtIntroduce = txtIntroduce;
    this.viewLine = viewLine;
  }

  /**
   * The nullable argument lets a caller detach the model; whether a new model also schedules a
   * rebind is left to the subclass.
   */
  public abstract void setVm(@Nullable GiftDetailsVM vm);

  @Nullable
  public GiftDetailsVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and false, so the result
    // is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; the generic type argument only types the return
    // value for the caller.
    return ViewDataBinding.<ActivityGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, using the component given by
    // the caller.
    return ViewDataBinding.<ActivityGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_details, null, false, component);
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view) {
    // For a view inflated elsewhere; uses the default component so the binding is built as it
    // would be through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result, so a
    // caller gets this type and not the base class.
    return (ActivityGiftDetailsBinding)bind(component, view, R.layout.activity_gift_details);
  }
}
