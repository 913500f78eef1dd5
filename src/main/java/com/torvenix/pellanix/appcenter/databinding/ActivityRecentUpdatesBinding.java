/*
 * Gives typed access to two views of the activity_recent_updates layout, the action bar and the
 * RecyclerView, and supplies the static ways to obtain a binding for it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the
 * library's bind lookup for the same id. Either way the caller receives the concrete subclass
 * rather than constructing one, and DataBindingUtil's default component is filled in when no
 * component is given.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityRecentUpdatesBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass resolves both views from the layout and passes them in; _localFieldCount is
   * handed unchanged to ViewDataBinding.
   */
  public ActivityRecentUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentUpdatesBinding>inflateInternal(inflater, R.layout.activity_recent_updates, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentUpdatesBinding>inflateInternal(inflater, R.layout.activity_recent_updates, null, false, component);
  }

  public static ActivityRecentUpdatesBinding bind(@NonNull View view) {
    // Resolves the binding against the activity_recent_updates id using the default component; the
    // library result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentUpdatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRecentUpdatesBinding)bind(component, view, R.layout.activity_recent_updates);
  }
}
