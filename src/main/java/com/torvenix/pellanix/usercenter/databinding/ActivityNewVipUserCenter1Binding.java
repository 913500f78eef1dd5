/*
 * Holds typed references to the views of the activity_new_vip_user_center1 layout, the nested head
 * binding, and the VipCenterVM variable that the concrete subclass pushes into those views.
 * Callers get an instance through the static inflate or bind factories, which all pass this
 * layout's resource id to ViewDataBinding. The subclass supplies setVm and the rebinding work. The
 * constructor stores each view once, so the fields stay fixed for the life of the binding, and it
 * attaches the head binding as a contained child.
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
public abstract class ActivityNewVipUserCenter1Binding extends ViewDataBinding {
  @NonNull
  public final Button buttonBecomeVip;

  @NonNull
  public final LayoutVipCenterHeadBinding headBinding;

  @NonNull
  public final ConstraintLayout clVipDay;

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
  public final RelativeLayout rlTitleBarContainer;

  @NonNull
  public final RelativeLayout rlVipDayTop;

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
   * Current view model, null until setVm is first called; the subclass writes it before scheduling
   * a rebind, and getVm returns it as is.
   */
  @Bindable
  public VipCenterVM mVm;

  /**
   * _localFieldCount is the number of observed-field slots the base class tracks; the subclass
   * passes 1 and treats slot 0 as the head binding.
   */
  public ActivityNewVipUserCenter1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonBecomeVip, LayoutVipCenterHeadBinding headBinding,
      ConstraintLayout clVipDay, ImageView ivVipCenterBack, NestedScrollView nestedView,
      RecyclerView recycleAchievementPrivilege, RecyclerView recycleAchievementWay,
      RecyclerView recycleVipPrivilege, RelativeLayout rlTitleBarContainer,
      RelativeLayout rlVipDayTop, TextView tvContent, TextView tvSeeActivity, TextView tvTagName,
      TextView tvVipName, TextView tvVipCenterTitle, TextView tvVipContent, TextView tvVipTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBecomeVip = buttonBecomeVip;
    this.headBinding = headBinding;
    // Makes headBinding a child of this binding, so the child's rebind requests are routed through
    // this parent instead of being scheduled separately.
    setContainedBinding(this.headBinding);
    this.clVipDay = clVipDay;
    this.ivVipCenterBack = ivVipCenterBack;
    this.nestedView = nestedView;
    this.recycleAchievementPrivilege = recycleAchievementPrivilege;
    this.recycleAchievementWay = recycleAchievementWay;
    this.recycleVipPrivilege = recycleVipPrivilege;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.rlVipDayTop = rlVipDayTop;
    this.tvContent = tvContent;
    this.tvSeeActivity = tvSeeActivity;
    this.tvTagName = tvTagName;
    this.tvVipName = tvVipName;
    this.tvVipCenterTitle = tvVipCenterTitle;
    this.tvVipContent = tvVipContent;
    this.tvVipTag = tvVipTag;
  }

  /**
   * The subclass stores the model, marks the vm dirty bit, notifies observers and requests a
   * rebind.
   */
  public abstract void setVm(@Nullable VipCenterVM vm);

  @Nullable
  public VipCenterVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * params and the caller adds the view itself.
   */
  @NonNull
  public static ActivityNewVipUserCenter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityNewVipUserCenter1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityNewVipUserCenter1Binding>inflateInternal(inflater, R.layout.activity_new_vip_user_center1, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewVipUserCenter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewVipUserCenter1Binding>inflateInternal(inflater, R.layout.activity_new_vip_user_center1, root, attachToRoot, component);
  }

  /**
   * For a view tree already inflated from this layout, such as an activity content view, using the
   * default component.
   */
  public static ActivityNewVipUserCenter1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewVipUserCenter1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding by this layout's id, and the result is
    // cast to this type.
    return (ActivityNewVipUserCenter1Binding)bind(component, view, R.layout.activity_new_vip_user_center1);
  }
}
