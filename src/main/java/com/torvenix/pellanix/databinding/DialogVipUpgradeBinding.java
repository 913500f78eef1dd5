/*
 * Exposes the twelve views of the dialog_vip_upgrade layout as final public fields: six images,
 * four text fields, a RecyclerView and a plain View. Static factories inflate the layout or bind
 * an existing view. The short factories supply DataBindingUtil's default component and delegate to
 * deprecated overloads that pass R.layout.dialog_vip_upgrade to the ViewDataBinding base. A
 * subclass constructor fills the fields, and callers use them after a factory returns.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;

public abstract class DialogVipUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final AppCompatImageView ivRewardType;

  @NonNull
  public final AppCompatImageView ivUpgradeRewardBg;

  @NonNull
  public final AppCompatImageView ivVipUpgrade;

  @NonNull
  public final AppCompatImageView ivVipUpgradeReminder;

  /**
   * This class sets no adapter on the list.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is an image view despite its tv prefix, so casting it to a text view would fail at run
   * time.
   */
  @NonNull
  public final AppCompatImageView tvGetItNow;

  @NonNull
  public final AppCompatTextView tvRewardType;

  @NonNull
  public final AppCompatTextView tvUpgradeLevel;

  @NonNull
  public final AppCompatTextView tvUpgradeReward;

  @NonNull
  public final AppCompatTextView tvViewAwardTypes;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewVipReceiveBg;

  /**
   * Several parameters share a type, so swapping two image or text arguments at a call site still
   * compiles and silently assigns the wrong view to a field.
   */
  public DialogVipUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCloseDialog, AppCompatImageView ivRewardType,
      AppCompatImageView ivUpgradeRewardBg, AppCompatImageView ivVipUpgrade,
      AppCompatImageView ivVipUpgradeReminder, RecyclerView recycleView,
      AppCompatImageView tvGetItNow, AppCompatTextView tvRewardType, AppCompatTextView tvUpgradeLevel,
      AppCompatTextView tvUpgradeReward, AppCompatTextView tvViewAwardTypes, View viewVipReceiveBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.ivRewardType = ivRewardType;
    this.ivUpgradeRewardBg = ivUpgradeRewardBg;
    this.ivVipUpgrade = ivVipUpgrade;
    this.ivVipUpgradeReminder = ivVipUpgradeReminder;
    this.recycleView = recycleView;
    this.tvGetItNow = tvGetItNow;
    this.tvRewardType = tvRewardType;
    this.tvUpgradeLevel = tvUpgradeLevel;
    this.tvUpgradeReward = tvUpgradeReward;
    this.tvViewAwardTypes = tvViewAwardTypes;
    this.viewVipReceiveBg = viewVipReceiveBg;
  }

  /**
   * Binds a view that already carries this layout, using the default component.
   */
  public static DialogVipUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base's general ViewDataBinding result to this type.
    return (DialogVipUpgradeBinding)bind(component, view, R.layout.dialog_vip_upgrade);
  }

  @Deprecated
  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipUpgradeBinding>inflateInternal(inflater, R.layout.dialog_vip_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view
    // to a container.
    return ViewDataBinding.<DialogVipUpgradeBinding>inflateInternal(inflater, R.layout.dialog_vip_upgrade, null, false, component);
  }
}
