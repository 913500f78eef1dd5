/*
 * Exposes the SmartRefreshLayout and RecyclerView of the fragment_file_published layout as typed
 * fields. The public bind and inflate forms without a component use DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads pass this layout's id to bind or
 * inflateInternal and cast the result. The fields are final and filled once, by the constructor a
 * concrete subclass calls.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.sandbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFilePublishedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two parameters have different types, so passing them in the wrong order fails to compile
   * rather than miswiring.
   */
  public FragmentFilePublishedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentFilePublishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilePublishedBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Succeeds only for a view inflated from fragment_file_published; the cast relies on the base
    // bind choosing the class by that layout id.
    return (FragmentFilePublishedBinding)bind(bindingComponent, view, R.layout.fragment_file_published);
  }

  @Deprecated
  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the returned view has no
    // parent.
    return (FragmentFilePublishedBinding)inflateInternal(inflater, R.layout.fragment_file_published, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentFilePublishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment.
    return (FragmentFilePublishedBinding)inflateInternal(inflater, R.layout.fragment_file_published, null, false, bindingComponent);
  }
}
