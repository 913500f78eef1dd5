/*
 * Gives typed access to four TextViews of the item_package_number layout. Each static bind and
 * inflate overload passes R.layout.item_package_number to ViewDataBinding's bind or
 * inflateInternal. The subclass built there finds the views and supplies them through this
 * constructor, which sets the final fields once.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class ItemPackageNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppGiftCode;

  @NonNull
  public final TextView tvAppGiftCodeTitle;

  @NonNull
  public final TextView tvAppGiftCopy;

  @NonNull
  public final TextView tvAppGiftName;

  /**
   * All four parameters are TextViews in alphabetical field order. A swapped argument would
   * compile but bind the wrong text view, so the subclass must keep this order.
   */
  public ItemPackageNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAppGiftCode, TextView tvAppGiftCodeTitle, TextView tvAppGiftCopy,
      TextView tvAppGiftName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppGiftCode = tvAppGiftCode;
    this.tvAppGiftCodeTitle = tvAppGiftCodeTitle;
    this.tvAppGiftCopy = tvAppGiftCopy;
    this.tvAppGiftName = tvAppGiftName;
  }

  /**
   * Fills in the default binding component. The view must come from item_package_number, because
   * the overload below passes that layout id.
   */
  public static ItemPackageNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies the layout params and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackageNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding class that belongs to the given
    // layout id.
    return (ItemPackageNumberBinding)bind(component, view, R.layout.item_package_number);
  }

  @Deprecated
  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPackageNumberBinding)inflateInternal(inflater, R.layout.item_package_number, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root's layout_ attributes are not resolved until the view is added to a
   * container.
   */
  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater) apart from the explicit component; the parent is null and
    // attachToRoot is false.
    return (ItemPackageNumberBinding)inflateInternal(inflater, R.layout.item_package_number, null, false, component);
  }
}
