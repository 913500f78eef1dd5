/*
 * Gives typed access to the views of the item_all_achievement_way layout: four text views and one
 * plain view, held in final fields that the constructor fills once. The static factories pass this
 * layout's id to ViewDataBinding's inflateInternal or bind. The caller therefore receives a
 * binding whose view fields are already set. The overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class ItemAllAchievementWayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLevel;

  /**
   * Receives views that the subclass has already located and stores each one unchanged. The local
   * field count goes to ViewDataBinding.
   */
  public ItemAllAchievementWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBottom, TextView tvReceive, TextView tvSum, TextView tvTitle, View viewLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
    this.tvReceive = tvReceive;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.viewLevel = viewLevel;
  }

  /**
   * Passes the default component to the four-argument overload. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new root view is left unattached.
   */
  @NonNull
  public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of an item_all_achievement_way layout, because that layout
   * id is what the lookup uses.
   */
  public static ItemAllAchievementWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for the new root view.
    return ViewDataBinding.<ItemAllAchievementWayBinding>inflateInternal(inflater, R.layout.item_all_achievement_way, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAllAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAllAchievementWayBinding>inflateInternal(inflater, R.layout.item_all_achievement_way, null, false, component);
  }

  @Deprecated
  public static ItemAllAchievementWayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAllAchievementWayBinding)bind(component, view, R.layout.item_all_achievement_way);
  }
}
