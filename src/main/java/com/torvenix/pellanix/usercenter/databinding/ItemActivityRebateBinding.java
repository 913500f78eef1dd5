/*
 * Declares the views and the two bindable values of the item_activity_rebate layout. The views are
 * a button, an icon and two text views; the values are a nullable selected flag and a
 * GameActivityBean. Callers set the values through the abstract setters, whose implementation
 * stores each value, marks it dirty and schedules a rebind. The getters only read the fields. The
 * static factories inflate or bind the layout by its id and use DataBindingUtil's default
 * component unless a component is given.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.GameActivityBean;

public abstract class ItemActivityRebateBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView closingDate;

  @NonNull
  public final TextView activityName;

  /**
   * May be null. When the views are updated, a null value is unboxed as false.
   */
  @Bindable
  public Boolean selected;

  /**
   * May be null. In that case the activity name and the end time are both taken as null during the
   * view update.
   */
  @Bindable
  public GameActivityBean activityBean;

  /**
   * Stores the four views exactly as the subclass passes them. The two bindable values start out
   * null.
   */
  public ItemActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, TextView closingDate, TextView activityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.closingDate = closingDate;
    this.activityName = activityName;
  }

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind. The views change on
   * the next bind pass, not at the moment of the call.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public GameActivityBean getActivityBean() {
    return activityBean;
  }

  public abstract void setActivityBean(@Nullable GameActivityBean activityBean);

  /**
   * Passes the default component to the four-argument overload. When attachToRoot is true, the new
   * view is added to root.
   */
  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an item_activity_rebate layout, because that layout id
   * is what the lookup uses.
   */
  public static ItemActivityRebateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActivityRebateBinding>inflateInternal(inflater, R.layout.item_activity_rebate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<ItemActivityRebateBinding>inflateInternal(inflater, R.layout.item_activity_rebate, null, false, component);
  }

  @Deprecated
  public static ItemActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActivityRebateBinding)bind(component, view, R.layout.item_activity_rebate);
  }
}
