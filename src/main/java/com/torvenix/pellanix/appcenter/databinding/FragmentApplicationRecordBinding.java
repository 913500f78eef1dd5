/*
 * Holds the two views of fragment_application_record, a SmartRefreshLayout and its RecyclerView,
 * and offers static bind and inflate entry points for that layout. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the longer ones, which return the subclass the data
 * binding runtime builds for the layout id. No bindable variable is declared, so the binding only
 * gives typed access to the views.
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

public abstract class FragmentApplicationRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive already located and cast by the subclass; this constructor only stores them.
   */
  public FragmentApplicationRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Expects a view inflated from fragment_application_record, the layout id named in the overload
   * below.
   */
  public static FragmentApplicationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplicationRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentApplicationRecordBinding)bind(component, view, R.layout.fragment_application_record);
  }

  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApplicationRecordBinding>inflateInternal(inflater, R.layout.fragment_application_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentApplicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false produce a detached view that the caller must add to a parent itself.
    return ViewDataBinding.<FragmentApplicationRecordBinding>inflateInternal(inflater, R.layout.fragment_application_record, null, false, component);
  }
}
