/*
 * Holds typed references to the close icon, content container and list in the
 * dialog_bargain_detail layout, plus static factories that inflate that layout or bind an already
 * inflated view. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, which picks the concrete binding class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class DialogBargainDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView rvBargain;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches; the three views
   * come from its mapped slot array.
   */
  public DialogBargainDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout layoutContent, RecyclerView rvBargain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.rvBargain = rvBargain;
  }

  @NonNull
  public static DialogBargainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBargainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBargainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent during inflation.
    return ViewDataBinding.<DialogBargainDetailBinding>inflateInternal(inflater, R.layout.dialog_bargain_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBargainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBargainDetailBinding>inflateInternal(inflater, R.layout.dialog_bargain_detail, null, false, component);
  }

  public static DialogBargainDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBargainDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from dialog_bargain_detail, since the result is cast to this type.
    return (DialogBargainDetailBinding)bind(component, view, R.layout.dialog_bargain_detail);
  }
}
