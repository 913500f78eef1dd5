/*
 * Gives typed access to the recycler view and refresh layout of the thematic game fragment layout.
 * Static factories either inflate that layout or bind a view that is already inflated. Each
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. The two view fields are set once in the constructor and never change.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ThematicGameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ThematicGameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return (ThematicGameFragmentBinding)ViewDataBinding.<ThematicGameFragmentBinding>inflateInternal(inflater, R.layout.thematic_game_fragment, null, false, component);
  }

  @NonNull
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThematicGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and root may also be null.
    return (ThematicGameFragmentBinding)ViewDataBinding.<ThematicGameFragmentBinding>inflateInternal(inflater, R.layout.thematic_game_fragment, root, attachToRoot, component);
  }

  public static ThematicGameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThematicGameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already holds this layout, and the cast assumes that layout id yields
    // this binding type.
    return (ThematicGameFragmentBinding)bind(component, view, R.layout.thematic_game_fragment);
  }
}
