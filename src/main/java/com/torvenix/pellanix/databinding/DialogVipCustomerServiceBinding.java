/*
 * Holds typed references to the four views of the dialog_vip_customer_service layout and offers
 * static factories that inflate that layout or bind a view that already carries it. The short
 * factories fill in DataBindingUtil's default component and delegate to deprecated overloads that
 * take an explicit component. Those overloads hand R.layout.dialog_vip_customer_service to the
 * ViewDataBinding base, and a subclass constructor then supplies the views that fill the final
 * fields. Callers read those fields once a factory returns.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public abstract class DialogVipCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final LinearLayoutCompat tvQqContact;

  @NonNull
  public final LinearLayoutCompat tvWechatContact;

  /**
   * The view arguments are stored once and never reassigned, and their order must match the order
   * in which a subclass passes them.
   */
  public DialogVipCustomerServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCloseDialog, AppCompatTextView tvContent,
      LinearLayoutCompat tvQqContact, LinearLayoutCompat tvWechatContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.tvContent = tvContent;
    this.tvQqContact = tvQqContact;
    this.tvWechatContact = tvWechatContact;
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static DialogVipCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipCustomerServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this type.
    return (DialogVipCustomerServiceBinding)bind(component, view, R.layout.dialog_vip_customer_service);
  }

  @Deprecated
  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to inflation unchanged.
    return ViewDataBinding.<DialogVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_vip_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DialogVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_vip_customer_service, null, false, component);
  }
}
