/*
 * View binding for the activity_qq_mini_game layout, which exposes no named views; only the root
 * is available, through getRoot. The inflate overloads resolve to inflateInternal with this layout
 * id, and the bind overloads wrap an existing view. The overloads without a component argument
 * pass DataBindingUtil's default component. ActivityQqMiniGameBindingImpl is the concrete class
 * behind it.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class ActivityQqMiniGameBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views with ids.
   */
  public ActivityQqMiniGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers don't need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent handling follows root and attachToRoot; the layout id is fixed.
    return ViewDataBinding.<ActivityQqMiniGameBinding>inflateInternal(inflater, R.layout.activity_qq_mini_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQqMiniGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ActivityQqMiniGameBinding>inflateInternal(inflater, R.layout.activity_qq_mini_game, null, false, component);
  }

  public static ActivityQqMiniGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQqMiniGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result to this type; the view must come from activity_qq_mini_game.
    return (ActivityQqMiniGameBinding)bind(component, view, R.layout.activity_qq_mini_game);
  }
}
