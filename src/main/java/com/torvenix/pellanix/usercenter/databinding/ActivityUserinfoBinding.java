/*
 * Gives typed access to the views of the activity_userinfo layout and holds its two bindable
 * variables, a click handler and a view model. Every static bind and inflate overload ends in the
 * base class's bind or inflateInternal with this layout's id, and passes DataBindingUtil's default
 * component when none is given. ActivityUserinfoBindingImpl casts the found views into the
 * constructor arguments and implements the two setters, which decide how a new handler or view
 * model reaches the views; the getters here only read the stored fields.
 */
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem;
import com.torvenix.pellanix.usercenter.vm.UserInfoVM;

import app.mvvm.ClickListener;

public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountSafePoint;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RelativeLayout avatarRow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final CardView headIconAudit;

  @NonNull
  public final ImageView headIconAuditMask;

  @NonNull
  public final UserInfoItem item1;

  @NonNull
  public final UserInfoItem item2;

  @NonNull
  public final UserInfoItem item3;

  @NonNull
  public final UserInfoItem item4;

  @NonNull
  public final TextView authenticationStatus;

  @NonNull
  public final TextView contactAccountNumber;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView weChatStatus;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  @NonNull
  public final RelativeLayout row5;

  @NonNull
  public final RelativeLayout row6;

  /**
   * The bound click handler. It is set through setHandler so that the change is tracked, not by
   * writing the field directly.
   */
  @Bindable
  public ClickListener mHandler;

  /**
   * The bound view model; getViewModel returns whatever setViewModel last stored, or null.
   */
  @Bindable
  public UserInfoVM mViewModel;

  /**
   * Argument order differs from field order (accountSafePoint, headIconAudit, actionBar, headIcon,
   * ...), so callers must match positions exactly. Swapping two views of the same type, such as
   * two of the four UserInfoItem rows or two of the TextViews, would still compile but would put
   * the wrong view in each field.
   */
  public ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountSafePoint, CardView headIconAudit, SyvimexActionBar actionBar,
      ImageView headIcon, RelativeLayout avatarRow, LinearLayout container, UserInfoItem item1,
      UserInfoItem item2, UserInfoItem item3, UserInfoItem item4, ImageView headIconAuditMask,
      RelativeLayout row2, RelativeLayout row3, RelativeLayout row4, RelativeLayout row5,
      RelativeLayout row6, TextView authenticationStatus, TextView contactAccountNumber,
      TextView userPhone, TextView weChatStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSafePoint = accountSafePoint;
    this.actionBar = actionBar;
    this.avatarRow = avatarRow;
    this.container = container;
    this.headIcon = headIcon;
    this.headIconAudit = headIconAudit;
    this.headIconAuditMask = headIconAuditMask;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.authenticationStatus = authenticationStatus;
    this.contactAccountNumber = contactAccountNumber;
    this.userPhone = userPhone;
    this.weChatStatus = weChatStatus;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of activity_userinfo.
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserinfoBinding)inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserinfoBinding)inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  /**
   * ActivityUserinfoBindingImpl implements this by storing the handler, marking it dirty and
   * scheduling a rebind.
   */
  public abstract void setHandler(@Nullable ClickListener handler);

  @Nullable
  public ClickListener getHandler() {
    return mHandler;
  }

  @Nullable
  public UserInfoVM getViewModel() {
    return mViewModel;
  }

  /**
   * ActivityUserinfoBindingImpl implements this by storing the model only; no rebind follows.
   */
  public abstract void setViewModel(@Nullable UserInfoVM viewModel);
}
