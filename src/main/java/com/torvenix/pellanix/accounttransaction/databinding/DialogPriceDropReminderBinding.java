/*
 * Holds typed references to the close icon, goods list, confirm text and price-drop count text in
 * the dialog_price_drop_reminder layout. Static factories inflate that layout or bind an existing
 * view, all passing this layout id to ViewDataBinding.inflateInternal or bind, which choose the
 * concrete class. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class DialogPriceDropReminderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView goodsContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPriceDropCount;

  /**
   * The four views are passed in by the concrete binding from its mapped slots, and
   * _localFieldCount is its count of watched fields.
   */
  public DialogPriceDropReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView goodsContent, TextView tvConfirm,
      TextView tvPriceDropCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.goodsContent = goodsContent;
    this.tvConfirm = tvConfirm;
    this.tvPriceDropCount = tvPriceDropCount;
  }

  @NonNull
  public static DialogPriceDropReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPriceDropReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPriceDropReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root as part of this call.
    return ViewDataBinding.<DialogPriceDropReminderBinding>inflateInternal(inflater, R.layout.dialog_price_drop_reminder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPriceDropReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPriceDropReminderBinding>inflateInternal(inflater, R.layout.dialog_price_drop_reminder, null, false, component);
  }

  public static DialogPriceDropReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPriceDropReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view is expected to come from
    // dialog_price_drop_reminder.
    return (DialogPriceDropReminderBinding)bind(component, view, R.layout.dialog_price_drop_reminder);
  }
}
