/*
 * Gives typed access to the views of the item_achievement_way layout: three text views and three
 * plain views, held in final fields that the constructor fills once. Its static inflate and bind
 * methods pass this layout's id to ViewDataBinding's inflateInternal or bind. The caller therefore
 * receives a binding whose view fields are already set. The overloads that take no component use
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

public abstract class ItemAchievementWayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLevel;

  @NonNull
  public final View viewTop;

  /**
   * Receives views that the subclass has already located and stores each one unchanged. The local
   * field count goes to ViewDataBinding.
   */
  public ItemAchievementWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvSum, TextView tvTitle, View viewBottom, View viewLevel,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewLevel = viewLevel;
    this.viewTop = viewTop;
  }

  /**
   * Passes the default component to the four-argument overload. When attachToRoot is true, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ItemAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new root view is left unattached.
   */
  @NonNull
  public static ItemAchievementWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated. The view is expected to be the root of an
   * item_achievement_way layout, because that layout id is what the lookup uses.
   */
  public static ItemAchievementWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for the new root view.
    return ViewDataBinding.<ItemAchievementWayBinding>inflateInternal(inflater, R.layout.item_achievement_way, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAchievementWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAchievementWayBinding>inflateInternal(inflater, R.layout.item_achievement_way, null, false, component);
  }

  @Deprecated
  public static ItemAchievementWayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAchievementWayBinding)bind(component, view, R.layout.item_achievement_way);
  }
}
