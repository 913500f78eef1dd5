/*
 * Defines the view-binding type for the activity_voucher_acquisition layout. It keeps the action
 * bar, a button, a recycler view and a coupon text view as final fields, plus a bindable
 * VoucherAcquisitionVM. The short factories add DataBindingUtil's default component and call the
 * deprecated overloads, which inflate or bind this layout through ViewDataBinding. The subclass
 * implements setVm.
 */
package com.torvenix.pellanix.appcenter.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityVoucherAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cashCouponText;

  @Bindable
  public VoucherAcquisitionVM mVm;

  /**
   * Views arrive by position in this order. Passing the wrong view of a matching type would still
   * compile but wire the wrong field.
   */
  public ActivityVoucherAcquisitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button button, RecyclerView recyclerView,
      TextView cashCouponText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.button = button;
    this.recyclerView = recyclerView;
    this.cashCouponText = cashCouponText;
  }

  public abstract void setVm(@Nullable VoucherAcquisitionVM vm);

  @Nullable
  public VoucherAcquisitionVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding type inflateInternal builds for this call.
    return ViewDataBinding.<ActivityVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.activity_voucher_acquisition, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached (null parent, attachToRoot false), so the caller must attach the
    // returned root.
    return ViewDataBinding.<ActivityVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.activity_voucher_acquisition, null, false, component);
  }

  @Deprecated
  public static ActivityVoucherAcquisitionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind receiving this layout's id.
    return (ActivityVoucherAcquisitionBinding)bind(component, view, R.layout.activity_voucher_acquisition);
  }
}
