/*
 * Gives typed access to the views of the item_game_exclusive_coupon layout: a Guideline, three
 * AppCompatImageViews and four AppCompatTextViews, each held in a final field. The subclass finds
 * these views and passes them to the constructor, which stores them unchanged. The static inflate
 * and bind methods pass this layout's id to ViewDataBinding's inflateInternal or bind. When no
 * component is given, they use DataBindingUtil's default component, so callers only need an
 * inflater or an already inflated view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemGameExclusiveCouponBinding extends ViewDataBinding {
  /**
   * The Guideline is kept like the other views, so layout code can reach it directly.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivCardType;

  @NonNull
  public final AppCompatImageView ivPlatformCouponBg;

  @NonNull
  public final AppCompatImageView ivVipExclusive;

  @NonNull
  public final AppCompatTextView tvDenomination;

  @NonNull
  public final AppCompatTextView tvRequirement;

  @NonNull
  public final AppCompatTextView tvScopeApplication;

  @NonNull
  public final AppCompatTextView tvTermValidity;

  /**
   * Stores each view argument unchanged. The local field count goes to ViewDataBinding.
   */
  public ItemGameExclusiveCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, AppCompatImageView ivCardType,
      AppCompatImageView ivPlatformCouponBg, AppCompatImageView ivVipExclusive,
      AppCompatTextView tvDenomination, AppCompatTextView tvRequirement,
      AppCompatTextView tvScopeApplication, AppCompatTextView tvTermValidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivCardType = ivCardType;
    this.ivPlatformCouponBg = ivPlatformCouponBg;
    this.ivVipExclusive = ivVipExclusive;
    this.tvDenomination = tvDenomination;
    this.tvRequirement = tvRequirement;
    this.tvScopeApplication = tvScopeApplication;
    this.tvTermValidity = tvTermValidity;
  }

  /**
   * Passes the default component to the four-argument overload. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ItemGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the view is not attached.
   */
  @NonNull
  public static ItemGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an item_game_exclusive_coupon layout, because that
   * layout id is what the lookup uses.
   */
  public static ItemGameExclusiveCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for the new root view.
    return ViewDataBinding.<ItemGameExclusiveCouponBinding>inflateInternal(inflater, R.layout.item_game_exclusive_coupon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameExclusiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameExclusiveCouponBinding>inflateInternal(inflater, R.layout.item_game_exclusive_coupon, null, false, component);
  }

  @Deprecated
  public static ItemGameExclusiveCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which holds only when the view was inflated from
    // this layout.
    return (ItemGameExclusiveCouponBinding)bind(component, view, R.layout.item_game_exclusive_coupon);
  }
}
