/*
 * Exposes the SmartRefreshLayout and RecyclerView of the fragment_file_publishing layout as typed
 * fields. The public bind and inflate forms without a component take DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads hand this layout's id to bind or
 * inflateInternal and cast what comes back. Both fields are final and set once, by the constructor
 * a concrete subclass calls.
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

public abstract class FragmentFilePublishingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter types differ, so swapping recyclerView and refreshLayout is a compile error
   * rather than a silent miswire.
   */
  public FragmentFilePublishingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentFilePublishingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilePublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilePublishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilePublishingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Valid only for a view from fragment_file_publishing, as the base bind picks the binding
    // class by that layout id.
    return (FragmentFilePublishingBinding)bind(bindingComponent, view, R.layout.fragment_file_publishing);
  }

  @Deprecated
  @NonNull
  public static FragmentFilePublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated layout joins root or only borrows its layout
    // parameters.
    return (FragmentFilePublishingBinding)inflateInternal(inflater, R.layout.fragment_file_publishing, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentFilePublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attachment.
    return (FragmentFilePublishingBinding)inflateInternal(inflater, R.layout.fragment_file_publishing, null, false, bindingComponent);
  }
}
