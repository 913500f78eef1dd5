/*
 * Gives typed access to the amount, choice and reward text views of the
 * item_reward_details_content layout, and holds one bindable RewardDetailsSection. The static
 * inflate and bind overloads fill in DataBindingUtil's default component and end in
 * inflateInternal or bind with that layout id. Storing the section and filling the texts are left
 * to the subclass's setData and rebinding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsSection;
import com.torvenix.pellanix.usercenter.R;

public abstract class ItemRewardDetailsContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView chooseRewardText;

  @NonNull
  public final TextView rewardText;

  /**
   * Written by the subclass's setData and returned by getData. Assigning it directly skips the
   * rebind.
   */
  @Bindable
  public RewardDetailsSection mData;

  /**
   * Subclasses must pass amountText, chooseRewardText and rewardText in this order. The binding
   * array slots need not follow it.
   */
  public ItemRewardDetailsContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountText, TextView chooseRewardText, TextView rewardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.chooseRewardText = chooseRewardText;
    this.rewardText = rewardText;
  }

  /**
   * An implementation should store the section and request a rebind so all three texts refresh.
   */
  public abstract void setData(@Nullable RewardDetailsSection data);

  @Nullable
  public RewardDetailsSection getData() {
    return mData;
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so any registered DataBindingComponent applies to the new
    // views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRewardDetailsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemRewardDetailsContentBinding>inflateInternal(inflater, R.layout.item_reward_details_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRewardDetailsContentBinding>inflateInternal(inflater, R.layout.item_reward_details_content, null, false, component);
  }

  @Deprecated
  public static ItemRewardDetailsContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRewardDetailsContentBinding)bind(component, view, R.layout.item_reward_details_content);
  }
}
