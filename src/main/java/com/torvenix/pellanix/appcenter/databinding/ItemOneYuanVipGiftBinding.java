/*
 * Gives typed access to the views of the item_one_yuan_vip_gift layout, including its
 * ConstraintLayout as rootLayout. The static bind and inflate overloads all pass
 * R.layout.item_one_yuan_vip_gift to ViewDataBinding's bind or inflateInternal. The subclass built
 * there locates the views and hands them to this constructor, which sets the final fields once.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class ItemOneYuanVipGiftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGiftCode;

  /**
   * Kept as a field so callers can reach the layout's ConstraintLayout directly, without a cast on
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvGiftBuy;

  @NonNull
  public final TextView tvGiftClosingDate;

  @NonNull
  public final TextView tvGiftCode;

  @NonNull
  public final TextView tvGiftCodeCopy;

  @NonNull
  public final TextView tvGiftContent;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNoRemain;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameters follow alphabetical field order. Eight of them are TextViews, so a caller that
   * swaps two of them still compiles but shows text in the wrong view; the subclass must keep the
   * same order.
   */
  public ItemOneYuanVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGiftCode, ConstraintLayout rootLayout, TextView tvGiftBuy,
      TextView tvGiftClosingDate, TextView tvGiftCode, TextView tvGiftCodeCopy,
      TextView tvGiftContent, TextView tvGiftName, TextView tvNoRemain, TextView tvPrice) {
    // The base class must be set up before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGiftCode = llGiftCode;
    this.rootLayout = rootLayout;
    this.tvGiftBuy = tvGiftBuy;
    this.tvGiftClosingDate = tvGiftClosingDate;
    this.tvGiftCode = tvGiftCode;
    this.tvGiftCodeCopy = tvGiftCodeCopy;
    this.tvGiftContent = tvGiftContent;
    this.tvGiftName = tvGiftName;
    this.tvNoRemain = tvNoRemain;
    this.tvPrice = tvPrice;
  }

  /**
   * Fills in the default binding component. The view must have been inflated from
   * item_one_yuan_vip_gift, because the overload below passes that layout id.
   */
  public static ItemOneYuanVipGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the tree is added to root. With false, root only supplies the layout
   * params.
   */
  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneYuanVipGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library creates the binding class that matches the layout id
    // given.
    return (ItemOneYuanVipGiftBinding)bind(component, view, R.layout.item_one_yuan_vip_gift);
  }

  @Deprecated
  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemOneYuanVipGiftBinding)inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved until the view is placed in a
   * container.
   */
  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater) but with an explicit component; the parent is null and
    // attachToRoot is false.
    return (ItemOneYuanVipGiftBinding)inflateInternal(inflater, R.layout.item_one_yuan_vip_gift, null, false, component);
  }
}
