package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for activity_voucher_details: the views with ids, in its Impl's order
 * (named as VoucherDetailsActivity reads them), and no variables.
 */
public abstract class ActivityVoucherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.LinearLayout llCreateTime;

  @NonNull
  public final android.widget.LinearLayout llIntroduce;

  @NonNull
  public final android.widget.LinearLayout llSuitScope;

  @NonNull
  public final android.widget.LinearLayout llSource;

  @NonNull
  public final android.widget.LinearLayout llValidTime;

  @NonNull
  public final android.widget.LinearLayout llRequirement;

  @NonNull
  public final android.widget.LinearLayout listFl;

  @NonNull
  public final android.widget.RelativeLayout rlFaceAmount;

  @NonNull
  public final android.widget.RelativeLayout rlFaceAmountTitle;

  @NonNull
  public final android.widget.TextView tvSuitableGame;

  @NonNull
  public final android.widget.TextView tvFaceAmount;

  @NonNull
  public final android.widget.TextView tvCreateTime;

  @NonNull
  public final android.widget.TextView tvIntroduce;

  @NonNull
  public final android.widget.TextView tvSuitScope;

  @NonNull
  public final android.widget.TextView tvUseCondition;

  @NonNull
  public final android.widget.TextView tvSource;

  @NonNull
  public final android.widget.TextView tvValidTime;

  @NonNull
  public final android.widget.TextView tvVoucherName;

  @NonNull
  public final android.widget.TextView tvScopeSummary;

  @NonNull
  public final android.widget.TextView tvRequirementAmount;

  public ActivityVoucherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar,
      android.widget.LinearLayout llCreateTime,
      android.widget.LinearLayout llIntroduce,
      android.widget.LinearLayout llSuitScope,
      android.widget.LinearLayout llSource,
      android.widget.LinearLayout llValidTime,
      android.widget.LinearLayout llRequirement,
      android.widget.LinearLayout listFl,
      android.widget.RelativeLayout rlFaceAmount,
      android.widget.RelativeLayout rlFaceAmountTitle,
      android.widget.TextView tvSuitableGame,
      android.widget.TextView tvFaceAmount,
      android.widget.TextView tvCreateTime,
      android.widget.TextView tvIntroduce,
      android.widget.TextView tvSuitScope,
      android.widget.TextView tvUseCondition,
      android.widget.TextView tvSource,
      android.widget.TextView tvValidTime,
      android.widget.TextView tvVoucherName,
      android.widget.TextView tvScopeSummary,
      android.widget.TextView tvRequirementAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.llCreateTime = llCreateTime;
    this.llIntroduce = llIntroduce;
    this.llSuitScope = llSuitScope;
    this.llSource = llSource;
    this.llValidTime = llValidTime;
    this.llRequirement = llRequirement;
    this.listFl = listFl;
    this.rlFaceAmount = rlFaceAmount;
    this.rlFaceAmountTitle = rlFaceAmountTitle;
    this.tvSuitableGame = tvSuitableGame;
    this.tvFaceAmount = tvFaceAmount;
    this.tvCreateTime = tvCreateTime;
    this.tvIntroduce = tvIntroduce;
    this.tvSuitScope = tvSuitScope;
    this.tvUseCondition = tvUseCondition;
    this.tvSource = tvSource;
    this.tvValidTime = tvValidTime;
    this.tvVoucherName = tvVoucherName;
    this.tvScopeSummary = tvScopeSummary;
    this.tvRequirementAmount = tvRequirementAmount;
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoucherDetailsBinding>inflateInternal(inflater, R.layout.activity_voucher_details, null, false, component);
  }

  public static ActivityVoucherDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVoucherDetailsBinding)bind(component, view, R.layout.activity_voucher_details);
  }
}
