/*
 * Gives typed access to the views of the item_new_vip_privilege_name layout: twelve appItemH
 * views, a privilege GridLayout, a line ImageView, a name TextView and the two RelativeLayouts
 * around them. It declares no bindable variable, so it only provides view references, and any
 * content has to be written to the views through these fields. Every inflate and bind overload
 * ends in the library call for this layout, using the default component when none is passed.
 * ItemNewVipPrivilegeNameBindingImpl builds it from a 17-slot bindings array and passes the views
 * in positionally.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemNewVipPrivilegeNameBinding extends ViewDataBinding {
  /**
   * The appItemH fields are declared and passed in name order, so H10, H11 and H12 come straight
   * after H1; in the subclass's slots they run numerically from H1 to H12.
   */
  @NonNull
  public final View appItemH1View;

  @NonNull
  public final View appItemH10View;

  @NonNull
  public final View appItemH11View;

  @NonNull
  public final View appItemH12View;

  @NonNull
  public final View appItemH2View;

  @NonNull
  public final View appItemH3View;

  @NonNull
  public final View appItemH4View;

  @NonNull
  public final View appItemH5View;

  @NonNull
  public final View appItemH6View;

  @NonNull
  public final View appItemH7View;

  @NonNull
  public final View appItemH8View;

  @NonNull
  public final View appItemH9View;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout llLineAndName;

  /**
   * Sits in slot 1 without an id entry, so the subclass clears its tag after mapping.
   */
  @NonNull
  public final GridLayout privilegeGridLayout;

  /**
   * The layout's root view, taken from slot 0.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvPrivilegeName;

  /**
   * Parameter order must match the subclass's positional arguments. For example, the second
   * argument is bindings[11], which is appItemH10, and the thirteenth is bindings[16], which is
   * ivLine.
   */
  public ItemNewVipPrivilegeNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appItemH1View, View appItemH10View, View appItemH11View,
      View appItemH12View, View appItemH2View, View appItemH3View, View appItemH4View,
      View appItemH5View, View appItemH6View, View appItemH7View, View appItemH8View,
      View appItemH9View, ImageView ivLine, RelativeLayout llLineAndName,
      GridLayout privilegeGridLayout, RelativeLayout rootLayout, TextView tvPrivilegeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appItemH1View = appItemH1View;
    this.appItemH10View = appItemH10View;
    this.appItemH11View = appItemH11View;
    this.appItemH12View = appItemH12View;
    this.appItemH2View = appItemH2View;
    this.appItemH3View = appItemH3View;
    this.appItemH4View = appItemH4View;
    this.appItemH5View = appItemH5View;
    this.appItemH6View = appItemH6View;
    this.appItemH7View = appItemH7View;
    this.appItemH8View = appItemH8View;
    this.appItemH9View = appItemH9View;
    this.ivLine = ivLine;
    this.llLineAndName = llLineAndName;
    this.privilegeGridLayout = privilegeGridLayout;
    this.rootLayout = rootLayout;
    this.tvPrivilegeName = tvPrivilegeName;
  }

  @NonNull
  public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ItemNewVipPrivilegeNameBinding>inflateInternal(inflater, R.layout.item_new_vip_privilege_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewVipPrivilegeNameBinding>inflateInternal(inflater, R.layout.item_new_vip_privilege_name, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_new_vip_privilege_name layout, because the
   * layout id handed on is fixed.
   */
  public static ItemNewVipPrivilegeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewVipPrivilegeNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewVipPrivilegeNameBinding)bind(component, view, R.layout.item_new_vip_privilege_name);
  }
}
