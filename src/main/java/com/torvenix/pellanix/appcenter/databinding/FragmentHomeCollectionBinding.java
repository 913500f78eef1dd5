/*
 * Binding type for the fragment_home_collection layout that exposes a SmartRefreshLayout and a
 * RecyclerView as final fields. Its static factories either inflate the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_home_collection, or bind an existing view
 * through the base class bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor is the only place the two fields are set.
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

public abstract class FragmentHomeCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes the two views already found by a subclass and passes the observable field count up to
   * the base class.
   */
  public FragmentHomeCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentHomeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; parent and attach flag are the caller's.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only to produce layout params for the new tree.
    return ViewDataBinding.<FragmentHomeCollectionBinding>inflateInternal(inflater, R.layout.fragment_home_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCollectionBinding>inflateInternal(inflater, R.layout.fragment_home_collection, null, false, component);
  }

  public static FragmentHomeCollectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_home_collection for the cast to succeed.
    return (FragmentHomeCollectionBinding)bind(component, view, R.layout.fragment_home_collection);
  }
}
