/*
 * Exposes the views of item_vip_upgrade_reward and one bindable AwardBean that supplies their
 * content. The static bind and inflate overloads resolve the default component and delegate to
 * ViewDataBinding with this layout's id. setAward is left to the concrete subclass, which writes
 * the field and schedules a rebind, while getAward only reads the stored value.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.bean.AwardBean;

public abstract class ItemVipUpgradeRewardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBg;

  /**
   * Write this through setAward rather than directly. Only the subclass's setAward marks the
   * binding dirty, so a direct write leaves the views stale.
   */
  @Bindable
  public AwardBean mAward;

  public ItemVipUpgradeRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView numText, AppCompatTextView nameText, View view, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numText = numText;
    this.nameText = nameText;
    this.view = view;
    this.viewBg = viewBg;
  }

  public static ItemVipUpgradeRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipUpgradeRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for item_vip_upgrade_reward, so the view should be
    // the root of that layout.
    return (ItemVipUpgradeRewardBinding)bind(component, view, R.layout.item_vip_upgrade_reward);
  }

  @Deprecated
  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the caller must add the
    // returned root itself.
    return ViewDataBinding.<ItemVipUpgradeRewardBinding>inflateInternal(inflater, R.layout.item_vip_upgrade_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipUpgradeRewardBinding>inflateInternal(inflater, R.layout.item_vip_upgrade_reward, null, false, component);
  }

  /**
   * Null is accepted. The rebind then shows "0" as the number and leaves the name and image empty.
   */
  public abstract void setAward(@Nullable AwardBean award);

  @Nullable
  public AwardBean getAward() {
    return mAward;
  }
}
