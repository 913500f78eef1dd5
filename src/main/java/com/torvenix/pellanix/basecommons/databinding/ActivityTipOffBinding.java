/*
 * View binding for the activity_tip_off layout that exposes a single FrameLayout. The inflate
 * overloads resolve to inflateInternal with this layout id, and the bind overloads wrap an already
 * inflated view. The overloads without a component use DataBindingUtil's default component.
 * ActivityTipOffBindingImpl fills frameLayout from the root slot, so the field and getRoot refer
 * to the same view.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class ActivityTipOffBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Receives the frame layout from the subclass and keeps it in a final field.
   */
  public ActivityTipOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and root and attachToRoot pass straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload only ever builds activity_tip_off.
    return ViewDataBinding.<ActivityTipOffBinding>inflateInternal(inflater, R.layout.activity_tip_off, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTipOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment.
    return ViewDataBinding.<ActivityTipOffBinding>inflateInternal(inflater, R.layout.activity_tip_off, null, false, component);
  }

  public static ActivityTipOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTipOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be from activity_tip_off for the cast to this type to hold.
    return (ActivityTipOffBinding)bind(component, view, R.layout.activity_tip_off);
  }
}
