/*
 * Holds the view and bound data for the selectable child user item: the name text view and a
 * ChildUsersBean. Instances come from the inflate overloads, which supply DataBindingUtil's
 * default component when none is given and inflate item_select_trumpet, or from bind on an
 * existing view. The subclass implements setChildUser, which stores the bean in mChildUser and
 * schedules a rebind that writes its name and check state to the views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean;

public abstract class ItemSelectTrumpetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Returned by getChildUser; it is null until setChildUser runs, or after it is given null.
   */
  @Bindable
  public ChildUsersBean mChildUser;

  public ItemSelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setChildUser(@Nullable ChildUsersBean childUser);

  @Nullable
  public ChildUsersBean getChildUser() {
    return mChildUser;
  }

  @NonNull
  public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back unattached and without layout params
    // from a parent.
    return ViewDataBinding.<ItemSelectTrumpetBinding>inflateInternal(inflater, R.layout.item_select_trumpet, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectTrumpetBinding>inflateInternal(inflater, R.layout.item_select_trumpet, root, attachToRoot, component);
  }

  public static ItemSelectTrumpetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectTrumpetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_select_trumpet and casts the base class result to
    // this type.
    return (ItemSelectTrumpetBinding)bind(component, view, R.layout.item_select_trumpet);
  }
}
