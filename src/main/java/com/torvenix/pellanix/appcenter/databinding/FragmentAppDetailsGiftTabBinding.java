package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsGiftTabVM;

/**
 * The binding of fragment_app_details_gift_tab (the app details' gift tab: the ordinary, recharge
 * and VIP tab buttons with their counts, the dividers, my gifts with its red point, and the frame
 * the chosen list goes into); the module mapper names its Impl under number 66.
 */
public abstract class FragmentAppDetailsGiftTabBinding extends ViewDataBinding {
  @NonNull
  public final View myGiftRedPoint;

  @NonNull
  public final TextView tvMyGift;

  @NonNull
  public final LinearLayout linearOrdinaryGift;

  @NonNull
  public final TextView tvOrdinaryGift;

  @NonNull
  public final TextView tvOrdinaryGiftCount;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final LinearLayout linearRechargeGift;

  @NonNull
  public final TextView tvRechargeGift;

  @NonNull
  public final TextView tvRechargeGiftCount;

  @NonNull
  public final View viewLineTwo;

  @NonNull
  public final LinearLayout linearVipGift;

  @NonNull
  public final TextView tvVipGift;

  @NonNull
  public final TextView tvVipGiftCount;

  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  public AppDetailsGiftTabVM mViewModel;

  public FragmentAppDetailsGiftTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View myGiftRedPoint, TextView tvMyGift, LinearLayout linearOrdinaryGift, TextView tvOrdinaryGift, TextView tvOrdinaryGiftCount, View viewLineOne, LinearLayout linearRechargeGift, TextView tvRechargeGift, TextView tvRechargeGiftCount, View viewLineTwo, LinearLayout linearVipGift, TextView tvVipGift, TextView tvVipGiftCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myGiftRedPoint = myGiftRedPoint;
    this.tvMyGift = tvMyGift;
    this.linearOrdinaryGift = linearOrdinaryGift;
    this.tvOrdinaryGift = tvOrdinaryGift;
    this.tvOrdinaryGiftCount = tvOrdinaryGiftCount;
    this.viewLineOne = viewLineOne;
    this.linearRechargeGift = linearRechargeGift;
    this.tvRechargeGift = tvRechargeGift;
    this.tvRechargeGiftCount = tvRechargeGiftCount;
    this.viewLineTwo = viewLineTwo;
    this.linearVipGift = linearVipGift;
    this.tvVipGift = tvVipGift;
    this.tvVipGiftCount = tvVipGiftCount;
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable AppDetailsGiftTabVM viewModel);

  @Nullable
  public AppDetailsGiftTabVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppDetailsGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAppDetailsGiftTabBinding>inflateInternal(inflater,
        R.layout.fragment_app_details_gift_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAppDetailsGiftTabBinding bind(@NonNull View view) {
    return (FragmentAppDetailsGiftTabBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_app_details_gift_tab);
  }
}
