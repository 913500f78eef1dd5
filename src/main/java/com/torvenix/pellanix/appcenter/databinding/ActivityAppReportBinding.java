/*
 * Declares the typed view fields and the report view model slot for the activity_app_report
 * layout, along with static factories that inflate or bind that layout. Every inflate overload
 * ends in inflateInternal with that layout id, and every bind overload ends in the parent's bind
 * with the same id. The concrete subclass supplies the views and the setter for the model. The
 * constructor takes the views in one fixed order, and the subclass must match it argument by
 * argument.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAppReportBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final CheckBox cbHeadIconViolation;

  @NonNull
  public final CheckBox cbNickNameViolation;

  @NonNull
  public final ImageView commentShowImg;

  @NonNull
  public final RelativeLayout commentViolations;

  @NonNull
  public final EditText etReportPhone;

  @NonNull
  public final LinearLayout linearComefrom;

  @NonNull
  public final TextView reportCustomerService;

  @NonNull
  public final EditText reportEt;

  @NonNull
  public final TextView reportGameDownloads;

  @NonNull
  public final ImageView reportGameIcon;

  @NonNull
  public final TextView reportGameName;

  @NonNull
  public final TextView reportGameSize;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final EditText reportUserEt;

  @NonNull
  public final CircleImageView reportUserIcon;

  @NonNull
  public final TextView reportUserName;

  @NonNull
  public final TextView tvContactEmail;

  @NonNull
  public final ImageView userShowImg;

  @NonNull
  public final RelativeLayout userViolations;

  @NonNull
  public final LinearLayout userViolationsLayout;

  @NonNull
  public final LinearLayout userViolationsParent;

  /**
   * Holds the report model that setAppReportVM stores. It is null until set, so getAppReportVM can
   * return null.
   */
  @Bindable
  public AppReportVM mAppReportVM;

  /**
   * This parameter order is the contract with the subclass, which casts each array slot into these
   * positions. Swapping two views of the same type, such as two of the three EditText fields,
   * would still compile but would bind the wrong view.
   */
  public ActivityAppReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, CheckBox cbHeadIconViolation, CheckBox cbNickNameViolation,
      ImageView commentShowImg, RelativeLayout commentViolations, EditText etReportPhone,
      LinearLayout linearComefrom, TextView reportCustomerService, EditText reportEt,
      TextView reportGameDownloads, ImageView reportGameIcon, TextView reportGameName,
      TextView reportGameSize, RecyclerView reportRecyclerView, EditText reportUserEt,
      CircleImageView reportUserIcon, TextView reportUserName, TextView tvContactEmail,
      ImageView userShowImg, RelativeLayout userViolations, LinearLayout userViolationsLayout,
      LinearLayout userViolationsParent) {
    // _localFieldCount tells the parent how many observable fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cbHeadIconViolation = cbHeadIconViolation;
    this.cbNickNameViolation = cbNickNameViolation;
    this.commentShowImg = commentShowImg;
    this.commentViolations = commentViolations;
    this.etReportPhone = etReportPhone;
    this.linearComefrom = linearComefrom;
    this.reportCustomerService = reportCustomerService;
    this.reportEt = reportEt;
    this.reportGameDownloads = reportGameDownloads;
    this.reportGameIcon = reportGameIcon;
    this.reportGameName = reportGameName;
    this.reportGameSize = reportGameSize;
    this.reportRecyclerView = reportRecyclerView;
    this.reportUserEt = reportUserEt;
    this.reportUserIcon = reportUserIcon;
    this.reportUserName = reportUserName;
    this.tvContactEmail = tvContactEmail;
    this.userShowImg = userShowImg;
    this.userViolations = userViolations;
    this.userViolationsLayout = userViolationsLayout;
    this.userViolationsParent = userViolationsParent;
  }

  @Nullable
  public AppReportVM getAppReportVM() {
    return mAppReportVM;
  }

  /**
   * The subclass implements this and stores the value in mAppReportVM.
   */
  public abstract void setAppReportVM(@Nullable AppReportVM appReportVM);

  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. With attachToRoot false, root only supplies
    // layout parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_app_report and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<ActivityAppReportBinding>inflateInternal(inflater, R.layout.activity_app_report, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot fixed to false.
    return ViewDataBinding.<ActivityAppReportBinding>inflateInternal(inflater, R.layout.activity_app_report, null, false, component);
  }

  public static ActivityAppReportBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_app_report layout for the cast in the
    // two-argument overload to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the parent can check the view against activity_app_report before the
    // result is cast.
    return (ActivityAppReportBinding)bind(component, view, R.layout.activity_app_report);
  }
}
