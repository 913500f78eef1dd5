package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

import app.mvvm.ClickListener;

/**
 * Base binding for the earn-beans centre's task head (task_center_head, included by
 * activity_earn_beans_center): its views and the two variables handler and observable, as its
 * Impl reads them.
 */
public abstract class TaskCenterHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnniversaryFestival;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivSpringActivity;

  @NonNull
  public final LinearLayout linearDetail;

  @NonNull
  public final LinearLayout linearReward;

  @NonNull
  public final LinearLayout linearSign;

  @NonNull
  public final LinearLayout linearSignBg;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final LinearLayout linearSpringFestivalCountdown;

  @NonNull
  public final LinearLayout linearTvDate;

  @NonNull
  public final RelativeLayout relativeExchange;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDetailSpan;

  @NonNull
  public final TextView tvDetailText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvCountDownDay;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvDateFive;

  @NonNull
  public final TextView tvDateFour;

  @NonNull
  public final TextView tvDateOne;

  @NonNull
  public final TextView tvDateSevern;

  @NonNull
  public final TextView tvDateSix;

  @NonNull
  public final TextView tvDateThree;

  @NonNull
  public final TextView tvDateTwo;

  @NonNull
  public final TextView tvPointNumFive;

  @NonNull
  public final TextView tvPointNumFour;

  @NonNull
  public final TextView tvPointNumOne;

  @NonNull
  public final TextView tvPointNumSevern;

  @NonNull
  public final TextView tvPointNumSix;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final View viewLine;

  @Bindable
  public ClickListener handler;

  @Bindable
  public EarnBeansCenterObservable observable;

  public TaskCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnniversaryFestival,
      ImageView ivProgress,
      ImageView ivSpringActivity,
      LinearLayout linearDetail,
      LinearLayout linearReward,
      LinearLayout linearSign,
      LinearLayout linearSignBg,
      LinearLayout linearTitle,
      LinearLayout linearSpringFestivalCountdown,
      LinearLayout linearTvDate,
      RelativeLayout relativeExchange,
      RelativeLayout relativeProgress,
      TextView tvAction,
      TextView tvDetailSpan,
      TextView tvDetailText,
      TextView tvName,
      TextView tvActivityTitle,
      TextView tvCountDownDay,
      TextView tvCountDownTime,
      TextView tvDateFive,
      TextView tvDateFour,
      TextView tvDateOne,
      TextView tvDateSevern,
      TextView tvDateSix,
      TextView tvDateThree,
      TextView tvDateTwo,
      TextView tvPointNumFive,
      TextView tvPointNumFour,
      TextView tvPointNumOne,
      TextView tvPointNumSevern,
      TextView tvPointNumSix,
      TextView tvPhone,
      TextView tvProgressTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnniversaryFestival = ivAnniversaryFestival;
    this.ivProgress = ivProgress;
    this.ivSpringActivity = ivSpringActivity;
    this.linearDetail = linearDetail;
    this.linearReward = linearReward;
    this.linearSign = linearSign;
    this.linearSignBg = linearSignBg;
    this.linearTitle = linearTitle;
    this.linearSpringFestivalCountdown = linearSpringFestivalCountdown;
    this.linearTvDate = linearTvDate;
    this.relativeExchange = relativeExchange;
    this.relativeProgress = relativeProgress;
    this.tvAction = tvAction;
    this.tvDetailSpan = tvDetailSpan;
    this.tvDetailText = tvDetailText;
    this.tvName = tvName;
    this.tvActivityTitle = tvActivityTitle;
    this.tvCountDownDay = tvCountDownDay;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDateFive = tvDateFive;
    this.tvDateFour = tvDateFour;
    this.tvDateOne = tvDateOne;
    this.tvDateSevern = tvDateSevern;
    this.tvDateSix = tvDateSix;
    this.tvDateThree = tvDateThree;
    this.tvDateTwo = tvDateTwo;
    this.tvPointNumFive = tvPointNumFive;
    this.tvPointNumFour = tvPointNumFour;
    this.tvPointNumOne = tvPointNumOne;
    this.tvPointNumSevern = tvPointNumSevern;
    this.tvPointNumSix = tvPointNumSix;
    this.tvPhone = tvPhone;
    this.tvProgressTitle = tvProgressTitle;
    this.viewLine = viewLine;
  }

  public abstract void setHandler(@Nullable ClickListener handler);

  @Nullable
  public ClickListener getHandler() {
    return handler;
  }

  public abstract void setObservable(@Nullable EarnBeansCenterObservable observable);

  @Nullable
  public EarnBeansCenterObservable getObservable() {
    return observable;
  }

  @NonNull
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskCenterHeadBinding>inflateInternal(inflater, R.layout.task_center_head, root, attachToRoot, component);
  }

  public static TaskCenterHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCenterHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaskCenterHeadBinding)bind(component, view, R.layout.task_center_head);
  }
}
