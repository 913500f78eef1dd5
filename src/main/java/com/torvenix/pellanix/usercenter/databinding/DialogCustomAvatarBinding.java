/*
 * Typed handle for the dialog_custom_avatar layout: a close view, an upload LinearLayout, a
 * regulations RelativeLayout and two TextViews, held as final fields set once. There is no
 * bindable variable. The static inflate and bind overloads go through ViewDataBinding with this
 * layout's id, and the shorter forms take DataBindingUtil's default component. The concrete
 * subclass passes its views to the constructor in parameter order.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBinding
 */
public abstract class DialogCustomAvatarBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods such as click listeners apply without a cast.
   */
  @NonNull
  public final View dialogClose;

  @NonNull
  public final LinearLayout llUploadHeadDialog;

  @NonNull
  public final RelativeLayout rlRegulations;

  @NonNull
  public final TextView selectDefaultDialog;

  @NonNull
  public final TextView tvPictureUploadLimit;

  /**
   * Argument order must match the subclass casts, which take slots out of order
   * (selectDefaultDialog is slot 5 and tvPictureUploadLimit is slot 4).
   */
  public DialogCustomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogClose, LinearLayout llUploadHeadDialog, RelativeLayout rlRegulations,
      TextView selectDefaultDialog, TextView tvPictureUploadLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.llUploadHeadDialog = llUploadHeadDialog;
    this.rlRegulations = rlRegulations;
    this.selectDefaultDialog = selectDefaultDialog;
    this.tvPictureUploadLimit = tvPictureUploadLimit;
  }

  /**
   * Uses the default component; attachToRoot decides whether the tree joins root.
   */
  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form behind the shorter overload.
   */
  @Deprecated
  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates unattached with the default component.
   */
  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and false attach return a detached tree.
    return ViewDataBinding.<DialogCustomAvatarBinding>inflateInternal(inflater, R.layout.dialog_custom_avatar, null, false, _bindingComponent);
  }

  /**
   * Wraps an existing view with the default component.
   */
  public static DialogCustomAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAvatarBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view must come from dialog_custom_avatar, since the result is cast to this type.
    return (DialogCustomAvatarBinding)bind(_bindingComponent, view, R.layout.dialog_custom_avatar);
  }
}
