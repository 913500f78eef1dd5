/*
 * Declares the view fields and factory methods for the item_voucher_acquisition layout, along with
 * the AppExclusivesBean variable it displays. The constructor takes twelve view references from a
 * subclass and stores them in final fields. setAppExclusives is left abstract so that the subclass
 * can store the bean and schedule a rebind. The inflate and bind overloads that take no component
 * pass DataBindingUtil's default component to the overloads that take one, which then go to
 * ViewDataBinding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean;

public abstract class ItemVoucherAcquisitionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView availableNumText;

  @NonNull
  public final ImageView stampImage;

  @NonNull
  public final TextView receiveTermText;

  @NonNull
  public final TextView suitScopeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView validityText;

  @NonNull
  public final TextView receiveStatusText;

  @NonNull
  public final TextView receiveConditionText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  /**
   * Holds the bean that is currently bound. getAppExclusives reads it, and the subclass's
   * setAppExclusives writes it before it requests a rebind.
   */
  @Bindable
  public AppExclusivesBean mAppExclusives;

  /**
   * The subclass must pass the views in exactly this parameter order. Swapping two views of the
   * same type would compile, but it would bind data to the wrong view.
   */
  public ItemVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productIcon, TextView availableNumText, ImageView stampImage,
      TextView receiveTermText, TextView suitScopeText, TextView nameText, TextView validityText,
      TextView receiveStatusText, TextView receiveConditionText, View bottomDivider, View divider,
      View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIcon = productIcon;
    this.availableNumText = availableNumText;
    this.stampImage = stampImage;
    this.receiveTermText = receiveTermText;
    this.suitScopeText = suitScopeText;
    this.nameText = nameText;
    this.validityText = validityText;
    this.receiveStatusText = receiveStatusText;
    this.receiveConditionText = receiveConditionText;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.secondDivider = secondDivider;
  }

  /**
   * The implementation stores the bean, sets its dirty bit and requests a rebind; it accepts null.
   */
  public abstract void setAppExclusives(@Nullable AppExclusivesBean appExclusives);

  @Nullable
  public AppExclusivesBean getAppExclusives() {
    return mAppExclusives;
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves it unattached, using the default binding
    // component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Because no parent is passed, the root's layout parameters from XML are not resolved against
    // a parent.
    return ViewDataBinding.<ItemVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.item_voucher_acquisition, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root, and the binding for the
    // layout's own root view is still returned.
    return ViewDataBinding.<ItemVoucherAcquisitionBinding>inflateInternal(inflater, R.layout.item_voucher_acquisition, root, attachToRoot, bindingComponent);
  }

  public static ItemVoucherAcquisitionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoucherAcquisitionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an item_voucher_acquisition layout, because the result is cast
    // to this type.
    return (ItemVoucherAcquisitionBinding)bind(bindingComponent, view, R.layout.item_voucher_acquisition);
  }
}
