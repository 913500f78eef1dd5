/*
 * Declares the typed view handles for the include_detail_welfare_task layout and the static entry
 * points that create or attach a binding for it. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to an overload that takes one.
 * So every path ends in inflateInternal or the base bind call with
 * R.layout.include_detail_welfare_task. The constructor receives views already located by a
 * subclass and keeps them in final fields, so the handles never change after construction. No
 * bindable variables are declared; callers reach the views directly through these fields.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * Abstract, so instances come only from a subclass whose constructor finds the views; callers get
 * one through bind or inflate rather than new.
 */
public abstract class IncludeDetailWelfareTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final LinearLayout abnormalWelfareLayout;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final LinearLayout timeTaskLayout;

  @NonNull
  public final LinearLayout vouchersLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout relativeActivity;

  @NonNull
  public final TextView abnormalWelfareText;

  @NonNull
  public final TextView activityCountText;

  @NonNull
  public final TextView activityTitleText;

  @NonNull
  public final TextView taskRewardText;

  @NonNull
  public final TextView taskTitleText;

  @NonNull
  public final TextView taskTypeText;

  @NonNull
  public final TextView vouchersCountText;

  @NonNull
  public final View abnormalWelfareView;

  @NonNull
  public final View activityView;

  @NonNull
  public final View intervalView;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field tracking. Each view is
   * stored exactly as passed, so callers must keep this parameter order: many arguments share a
   * type, and a swapped pair would still compile but wire the wrong view.
   */
  public IncludeDetailWelfareTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityIcon, LinearLayout abnormalWelfareLayout, LinearLayout activityLayout,
      LinearLayout timeTaskLayout, LinearLayout vouchersLayout, LinearLayout rootLayout,
      RelativeLayout relativeActivity, TextView abnormalWelfareText, TextView activityCountText,
      TextView activityTitleText, TextView taskRewardText, TextView taskTitleText,
      TextView taskTypeText, TextView vouchersCountText, View abnormalWelfareView,
      View activityView, View intervalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIcon = activityIcon;
    this.abnormalWelfareLayout = abnormalWelfareLayout;
    this.activityLayout = activityLayout;
    this.timeTaskLayout = timeTaskLayout;
    this.vouchersLayout = vouchersLayout;
    this.rootLayout = rootLayout;
    this.relativeActivity = relativeActivity;
    this.abnormalWelfareText = abnormalWelfareText;
    this.activityCountText = activityCountText;
    this.activityTitleText = activityTitleText;
    this.taskRewardText = taskRewardText;
    this.taskTitleText = taskTitleText;
    this.taskTypeText = taskTypeText;
    this.vouchersCountText = vouchersCountText;
    this.abnormalWelfareView = abnormalWelfareView;
    this.activityView = activityView;
    this.intervalView = intervalView;
  }

  /**
   * Uses the default binding component; the view should come from this layout, since the base bind
   * call is handed this layout's id.
   */
  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDetailWelfareTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeDetailWelfareTaskBinding)bind(component, view, R.layout.include_detail_welfare_task);
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the component overload it calls passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // informs layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path funnels here, so the layout id is named in one place for inflation.
    return ViewDataBinding.<IncludeDetailWelfareTaskBinding>inflateInternal(inflater, R.layout.include_detail_welfare_task, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<IncludeDetailWelfareTaskBinding>inflateInternal(inflater, R.layout.include_detail_welfare_task, null, false, component);
  }
}
