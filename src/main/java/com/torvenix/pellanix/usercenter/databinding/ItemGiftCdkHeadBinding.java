/*
 * Gives typed access to the single title view of the item_gift_cdk_head layout and holds the
 * String it shows. Every inflate and bind overload ends in the library call for this layout, using
 * the default component when none is given. ItemGiftCdkHeadBindingImpl implements setText: it
 * stores into mText and schedules a rebind, which sets the title and passes an emptiness flag to
 * setGone for both the row and the title.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemGiftCdkHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * Read by the subclass's executeBindings, where null and "" are treated alike.
   */
  @Bindable
  public String mText;

  /**
   * titleView arrives already located from slot 1 of the subclass's bindings array.
   */
  public ItemGiftCdkHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ItemGiftCdkHeadBinding>inflateInternal(inflater, R.layout.item_gift_cdk_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCdkHeadBinding>inflateInternal(inflater, R.layout.item_gift_cdk_head, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_gift_cdk_head layout, because the layout id
   * handed on is fixed.
   */
  public static ItemGiftCdkHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCdkHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftCdkHeadBinding)bind(component, view, R.layout.item_gift_cdk_head);
  }
}
