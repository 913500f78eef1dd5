/*
 * Declares the binding type for the account-and-safety screen: final references to its rows,
 * status texts, toggle and action bar, plus one bindable ClickListener variable. The concrete
 * subclass supplies setViewModel, so code holding this type sets the listener through the abstract
 * method and reads it back through getViewModel. All of the static bind and inflate overloads end
 * in ViewDataBinding helpers called with R.layout.activity_account_and_safe. Those without a
 * component argument first fetch DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

public abstract class ActivityAccountAndSafeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView accountSafePoint;

  @NonNull
  public final RelativeLayout bindAccountRow;

  @NonNull
  public final RelativeLayout changePasswordRow;

  @NonNull
  public final RelativeLayout changePhoneRow;

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout linearBindingStatus;

  @NonNull
  public final LinearLayout linearSection;

  @NonNull
  public final LinearLayout linearUserInfo;

  @NonNull
  public final RelativeLayout qqRow;

  @NonNull
  public final RelativeLayout setPasswordRow;

  @NonNull
  public final RelativeLayout sinaRow;

  @NonNull
  public final RelativeLayout smsVerificationRow;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvAuthenticationStatus;

  @NonNull
  public final TextView tvQqStatus;

  @NonNull
  public final TextView tvSinaStatus;

  @NonNull
  public final TextView tvSmsVerification;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvWeChatStatus;

  @NonNull
  public final RelativeLayout wechatRow;

  @Bindable
  public ClickListener mViewModel;

  /**
   * Arguments follow the layout's binding order rather than the field order; for example,
   * actionBar is second and linearSection third. A caller must match this exact sequence, because
   * swapping two views of the same type would compile but wire the wrong rows.
   */
  public ActivityAccountAndSafeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountSafePoint, SyvimexActionBar actionBar,
      LinearLayout linearSection, LinearLayout linearBindingStatus, LinearLayout linearUserInfo,
      RelativeLayout bindAccountRow, RelativeLayout changePasswordRow,
      RelativeLayout changePhoneRow, RelativeLayout setPasswordRow, RelativeLayout wechatRow,
      RelativeLayout qqRow, RelativeLayout sinaRow, RelativeLayout smsVerificationRow,
      ToggleButton toggleButton, TextView tvAuthenticationStatus, TextView tvQqStatus,
      TextView tvSinaStatus, TextView tvSmsVerification, TextView tvUserName, TextView tvUserPhone,
      TextView tvWeChatStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSafePoint = accountSafePoint;
    this.bindAccountRow = bindAccountRow;
    this.changePasswordRow = changePasswordRow;
    this.changePhoneRow = changePhoneRow;
    this.actionBar = actionBar;
    this.linearBindingStatus = linearBindingStatus;
    this.linearSection = linearSection;
    this.linearUserInfo = linearUserInfo;
    this.qqRow = qqRow;
    this.setPasswordRow = setPasswordRow;
    this.sinaRow = sinaRow;
    this.smsVerificationRow = smsVerificationRow;
    this.toggleButton = toggleButton;
    this.tvAuthenticationStatus = tvAuthenticationStatus;
    this.tvQqStatus = tvQqStatus;
    this.tvSinaStatus = tvSinaStatus;
    this.tvSmsVerification = tvSmsVerification;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvWeChatStatus = tvWeChatStatus;
    this.wechatRow = wechatRow;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind. Null is
   * accepted, and then no listener wrapper is handed to the rows.
   */
  public abstract void setViewModel(@Nullable ClickListener viewModel);

  @Nullable
  public ClickListener getViewModel() {
    // Returns the last value given to setViewModel, or null if none has been set yet.
    return mViewModel;
  }

  public static ActivityAccountAndSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountAndSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the account-and-safe layout instead of inflating a
    // new one.
    return (ActivityAccountAndSafeBinding)bind(component, view, R.layout.activity_account_and_safe);
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAccountAndSafeBinding)inflateInternal(inflater, R.layout.activity_account_and_safe, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // window or hierarchy.
    return (ActivityAccountAndSafeBinding)inflateInternal(inflater, R.layout.activity_account_and_safe, null, false, component);
  }
}
