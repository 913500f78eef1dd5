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
 * Base binding for activity_voucher_details: the views with ids, in its Impl's order, and no variables.
 */
public abstract class ActivityVoucherDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.LinearLayout linearGettime;

  @NonNull
  public final android.widget.LinearLayout linearIntroduce;

  @NonNull
  public final android.widget.LinearLayout linearLeixing;

  @NonNull
  public final android.widget.LinearLayout linearSource;

  @NonNull
  public final android.widget.LinearLayout linearTermvalidity;

  @NonNull
  public final android.widget.LinearLayout linearUsed;

  @NonNull
  public final android.widget.LinearLayout linearVoucher;

  @NonNull
  public final android.widget.RelativeLayout relatVoucherFutitle;

  @NonNull
  public final android.widget.RelativeLayout relatVoucherTitle;

  @NonNull
  public final android.widget.TextView tvQueryGame;

  @NonNull
  public final android.widget.TextView voucherBalance;

  @NonNull
  public final android.widget.TextView voucherGittime;

  @NonNull
  public final android.widget.TextView voucherIntroduce;

  @NonNull
  public final android.widget.TextView voucherLeixing;

  @NonNull
  public final android.widget.TextView voucherMang;

  @NonNull
  public final android.widget.TextView voucherSource;

  @NonNull
  public final android.widget.TextView voucherTime;

  @NonNull
  public final android.widget.TextView voucherTotal;

  @NonNull
  public final android.widget.TextView voucherUsagetype;

  @NonNull
  public final android.widget.TextView voucherUsed;

  public ActivityVoucherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar,
      android.widget.LinearLayout linearGettime,
      android.widget.LinearLayout linearIntroduce,
      android.widget.LinearLayout linearLeixing,
      android.widget.LinearLayout linearSource,
      android.widget.LinearLayout linearTermvalidity,
      android.widget.LinearLayout linearUsed,
      android.widget.LinearLayout linearVoucher,
      android.widget.RelativeLayout relatVoucherFutitle,
      android.widget.RelativeLayout relatVoucherTitle,
      android.widget.TextView tvQueryGame,
      android.widget.TextView voucherBalance,
      android.widget.TextView voucherGittime,
      android.widget.TextView voucherIntroduce,
      android.widget.TextView voucherLeixing,
      android.widget.TextView voucherMang,
      android.widget.TextView voucherSource,
      android.widget.TextView voucherTime,
      android.widget.TextView voucherTotal,
      android.widget.TextView voucherUsagetype,
      android.widget.TextView voucherUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.linearGettime = linearGettime;
    this.linearIntroduce = linearIntroduce;
    this.linearLeixing = linearLeixing;
    this.linearSource = linearSource;
    this.linearTermvalidity = linearTermvalidity;
    this.linearUsed = linearUsed;
    this.linearVoucher = linearVoucher;
    this.relatVoucherFutitle = relatVoucherFutitle;
    this.relatVoucherTitle = relatVoucherTitle;
    this.tvQueryGame = tvQueryGame;
    this.voucherBalance = voucherBalance;
    this.voucherGittime = voucherGittime;
    this.voucherIntroduce = voucherIntroduce;
    this.voucherLeixing = voucherLeixing;
    this.voucherMang = voucherMang;
    this.voucherSource = voucherSource;
    this.voucherTime = voucherTime;
    this.voucherTotal = voucherTotal;
    this.voucherUsagetype = voucherUsagetype;
    this.voucherUsed = voucherUsed;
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
