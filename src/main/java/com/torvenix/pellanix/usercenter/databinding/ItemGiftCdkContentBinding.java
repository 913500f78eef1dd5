/*
 * Gives typed access to the three text views of the item_gift_cdk_content layout and holds the
 * GiftCdkSection they show. Every static inflate and bind overload ends in the library's
 * inflateInternal or bind call for this one layout, filling in the default binding component when
 * the caller passes none. The section comes in through setSection, which
 * ItemGiftCdkContentBindingImpl implements by storing into mSection and scheduling a rebind;
 * getSection only reads the field back.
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

import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection;
import com.torvenix.pellanix.usercenter.R;

public abstract class ItemGiftCdkContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyView;

  @NonNull
  public final TextView giftCodeView;

  @NonNull
  public final TextView rewardTextView;

  /**
   * Written only by the subclass's setSection and read by its executeBindings to fill giftCodeView
   * and rewardTextView; null is accepted and makes both texts come from null values.
   */
  @Bindable
  public GiftCdkSection mSection;

  /**
   * The views arrive already located from the subclass's bindings array and are stored once, never
   * replaced.
   */
  public ItemGiftCdkContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyView, TextView giftCodeView, TextView rewardTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyView = copyView;
    this.giftCodeView = giftCodeView;
    this.rewardTextView = rewardTextView;
  }

  public abstract void setSection(@Nullable GiftCdkSection section);

  @Nullable
  public GiftCdkSection getSection() {
    return mSection;
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the new view is
    // not added to it.
    return ViewDataBinding.<ItemGiftCdkContentBinding>inflateInternal(inflater, R.layout.item_gift_cdk_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCdkContentBinding>inflateInternal(inflater, R.layout.item_gift_cdk_content, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated item_gift_cdk_content layout, because the
   * layout id handed on is fixed.
   */
  public static ItemGiftCdkContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCdkContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftCdkContentBinding)bind(component, view, R.layout.item_gift_cdk_content);
  }
}
