/*
 * Holds the views of the activity_real_name_anti_addiction layout as final fields, plus one
 * bindable view-model slot, mVm. Every static bind and inflate entry point ends in
 * ViewDataBinding.bind or inflateInternal with that layout id and casts the result to this type.
 * Storing the model and applying it to views is left to the concrete subclass through the abstract
 * setVm.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM;

public abstract class ActivityRealNameAntiAddictionBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button btnAnewAuthentication;

  @NonNull
  public final TextView tvCertificationTips;

  @NonNull
  public final TextView tvUserIdCard;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaitingForAuthentication;

  /**
   * Read by getVm and written by the subclass's setVm before a rebind is requested. It stays null
   * until setVm is called.
   */
  @Bindable
  public RealNameAntiAddictionVM mVm;

  /**
   * Receives views already resolved from the inflated hierarchy and only keeps them.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass registers; the
   * subclass passes 0 because it observes none.
   */
  public ActivityRealNameAntiAddictionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button btnAnewAuthentication,
      TextView tvCertificationTips, TextView tvUserIdCard, TextView tvUserName, TextView tvStatus,
      TextView tvWaitingForAuthentication) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnAnewAuthentication = btnAnewAuthentication;
    this.tvCertificationTips = tvCertificationTips;
    this.tvUserIdCard = tvUserIdCard;
    this.tvUserName = tvUserName;
    this.tvStatus = tvStatus;
    this.tvWaitingForAuthentication = tvWaitingForAuthentication;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind. Passing null leaves
   * the click listener on tvStatus unset on the next pass.
   */
  public abstract void setVm(@Nullable RealNameAntiAddictionVM vm);

  @Nullable
  public RealNameAntiAddictionVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app has set one.
   */
  public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name_anti_addiction) or {@link ActivityRealNameAntiAddictionBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id picks this layout's binding class, so the view must be
    // the root of an inflated activity_real_name_anti_addiction.
    return (ActivityRealNameAntiAddictionBinding)bind(component, view, R.layout.activity_real_name_anti_addiction);
  }

  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so the default component is applied in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the hierarchy is inflated detached, as the two-argument overload below
    // shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name_anti_addiction) or {@link ActivityRealNameAntiAddictionBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root before the binding is
    // returned.
    return (ActivityRealNameAntiAddictionBinding)inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, root, attachToRoot, component);
  }

  /**
   * @deprecated use setContentView(R.layout.activity_real_name_anti_addiction) or {@link ActivityRealNameAntiAddictionBinding#inflate(android.view.LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot inflate the hierarchy without a parent, so the caller
    // must add the root view, for example with setContentView(getRoot()).
    return (ActivityRealNameAntiAddictionBinding)inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, null, false, component);
  }
}
