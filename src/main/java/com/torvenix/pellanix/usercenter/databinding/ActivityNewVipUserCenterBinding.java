/*
 * Holds typed references to the views of the activity_new_vip_user_center layout and the nested
 * head binding. Beyond the title bar, the day banner and the bottom buy area, it also exposes the
 * achievement list and its arrow, the privilege name list, and the three RelativeLayout sections
 * that wrap the privilege and achievement lists. Callers get an instance through the static
 * inflate or bind factories, which all pass this layout's resource id to ViewDataBinding, while
 * the subclass supplies setVm and the rebinding. Fields are assigned once in the constructor,
 * which also attaches the head binding as a contained child.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;

@SuppressWarnings("unchecked")
public abstract class ActivityNewVipUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView achievementRv;

  @NonNull
  public final Button buttonBecomeVip;

  @NonNull
  public final LayoutVipCenterHeadBinding headBinding;

  @NonNull
  public final ConstraintLayout clVipDay;

  @NonNull
  public final ImageView ivToAchievement;

  @NonNull
  public final ImageView ivVipCenterBack;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final RecyclerView recycleAchievementPrivilege;

  @NonNull
  public final RecyclerView recycleAchievementWay;

  @NonNull
  public final RecyclerView recycleVipPrivilege;

  @NonNull
  public final RecyclerView recycleVipPrivilegeName;

  @NonNull
  public final RelativeLayout rlAchievementPrivilege;

  @NonNull
  public final RelativeLayout rlAchievementWay;

  @NonNull
  public final RelativeLayout rlTitleBarContainer;

  @NonNull
  public final RelativeLayout rlVipDayTop;

  @NonNull
  public final RelativeLayout rlVipPrivilege;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSeeActivity;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipCenterTitle;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTag;

  /**
   * Current view model, null until setVm runs; the subclass assigns it before requesting a rebind,
   * and getVm returns it unchanged.
   */
  @Bindable
  public VipCenterVM mVm;

  /**
   * _localFieldCount sets how many observed-field slots the base class tracks; the subclass passes
   * 1, and slot 0 is handled as the head binding.
   */
  public ActivityNewVipUserCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView achievementRv, Button buttonBecomeVip,
      LayoutVipCenterHeadBinding headBinding, ConstraintLayout clVipDay, ImageView ivToAchievement,
      ImageView ivVipCenterBack, NestedScrollView nestedView,
      RecyclerView recycleAchievementPrivilege, RecyclerView recycleAchievementWay,
      RecyclerView recycleVipPrivilege, RecyclerView recycleVipPrivilegeName,
      RelativeLayout rlAchievementPrivilege, RelativeLayout rlAchievementWay,
      RelativeLayout rlTitleBarContainer, RelativeLayout rlVipDayTop, RelativeLayout rlVipPrivilege,
      TextView tvContent, TextView tvSeeActivity, TextView tvTagName, TextView tvVipName,
      TextView tvVipCenterTitle, TextView tvVipContent, TextView tvVipTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementRv = achievementRv;
    this.buttonBecomeVip = buttonBecomeVip;
    this.headBinding = headBinding;
    // Makes headBinding a child of this binding, so its rebind requests go through this parent
    // rather than being scheduled on their own.
    setContainedBinding(this.headBinding);
    this.clVipDay = clVipDay;
    this.ivToAchievement = ivToAchievement;
    this.ivVipCenterBack = ivVipCenterBack;
    this.nestedView = nestedView;
    this.recycleAchievementPrivilege = recycleAchievementPrivilege;
    this.recycleAchievementWay = recycleAchievementWay;
    this.recycleVipPrivilege = recycleVipPrivilege;
    this.recycleVipPrivilegeName = recycleVipPrivilegeName;
    this.rlAchievementPrivilege = rlAchievementPrivilege;
    this.rlAchievementWay = rlAchievementWay;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.rlVipDayTop = rlVipDayTop;
    this.rlVipPrivilege = rlVipPrivilege;
    this.tvContent = tvContent;
    this.tvSeeActivity = tvSeeActivity;
    this.tvTagName = tvTagName;
    this.tvVipName = tvVipName;
    this.tvVipCenterTitle = tvVipCenterTitle;
    this.tvVipContent = tvVipContent;
    this.tvVipTag = tvVipTag;
  }

  /**
   * The subclass stores the model, sets the vm dirty bit, notifies observers of BR2.vm and
   * requests a rebind.
   */
  public abstract void setVm(@Nullable VipCenterVM vm);

  @Nullable
  public VipCenterVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * params and the caller adds the view.
   */
  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityNewVipUserCenterBinding>inflateInternal(inflater, R.layout.activity_new_vip_user_center, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewVipUserCenterBinding>inflateInternal(inflater, R.layout.activity_new_vip_user_center, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static ActivityNewVipUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewVipUserCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind finds the binding by this layout's id, and the result is
    // cast to this type.
    return (ActivityNewVipUserCenterBinding)bind(component, view, R.layout.activity_new_vip_user_center);
  }
}
