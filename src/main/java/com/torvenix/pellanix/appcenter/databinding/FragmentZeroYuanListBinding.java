/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of fragment_zero_yuan_list, and
 * offers entry points to inflate that layout or bind to a view already built from it. The plain
 * overloads add DataBindingUtil's default component and defer to deprecated overloads. Those call
 * inflateInternal or bind with this layout's resource id and cast the result to this type.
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

public abstract class FragmentZeroYuanListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both views are stored as final fields after the base class is set up with the component, root
   * and watched-field count.
   */
  public FragmentZeroYuanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the caller's parent and attach choice unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentZeroYuanListBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_list, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentZeroYuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When root is non-null and attachToRoot is false, root only shapes layout parameters.
    return (FragmentZeroYuanListBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_list, root, attachToRoot, bindingComponent);
  }

  public static FragmentZeroYuanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZeroYuanListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The given view must come from this layout, because the cast expects this binding type back.
    return (FragmentZeroYuanListBinding)bind(bindingComponent, view, R.layout.fragment_zero_yuan_list);
  }
}
