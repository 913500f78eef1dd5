/*
 * Gives typed access to the gear, reward-content and title text views of the
 * item_reward_details_head layout, and holds one bindable content string. The static inflate and
 * bind overloads fill in DataBindingUtil's default component and end in inflateInternal or bind
 * with that layout id. Storing the string and updating the view are left to the subclass's
 * setContent and rebinding.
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

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemRewardDetailsHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView gearText;

  @NonNull
  public final TextView rewardContentText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setContent and returned by getContent. Assigning it directly does
   * not refresh the view.
   */
  @Bindable
  public String mContent;

  /**
   * Subclasses pass gearText, rewardContentText and titleText in this order. The binding array
   * slots need not match it.
   */
  public ItemRewardDetailsHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gearText, TextView rewardContentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gearText = gearText;
    this.rewardContentText = rewardContentText;
    this.titleText = titleText;
  }

  /**
   * An implementation should store the string and request a rebind.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so any DataBindingComponent registered through DataBindingUtil
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRewardDetailsHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ItemRewardDetailsHeadBinding>inflateInternal(inflater, R.layout.item_reward_details_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRewardDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRewardDetailsHeadBinding>inflateInternal(inflater, R.layout.item_reward_details_head, null, false, component);
  }

  @Deprecated
  public static ItemRewardDetailsHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRewardDetailsHeadBinding)bind(component, view, R.layout.item_reward_details_head);
  }
}
