/*
 * Typed holder for the action bar, the RecyclerView and the TextView of activity_good_game_push,
 * with the same set of inflate and bind factories. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which send
 * R.layout.activity_good_game_push to ViewDataBinding. No bindable variable is declared, so
 * callers work only through the three final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityGoodGamePushBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the three views in constructor order after the super call; a subclass must supply them
   * in exactly this order.
   */
  public ActivityGoodGamePushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated and checked.
    return ViewDataBinding.<ActivityGoodGamePushBinding>inflateInternal(inflater, R.layout.activity_good_game_push, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGoodGamePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityGoodGamePushBinding>inflateInternal(inflater, R.layout.activity_good_game_push, null, false, component);
  }

  public static ActivityGoodGamePushBinding bind(@NonNull View view) {
    // For a view already inflated from this layout elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodGamePushBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result so callers get the typed fields.
    return (ActivityGoodGamePushBinding)bind(component, view, R.layout.activity_good_game_push);
  }
}
