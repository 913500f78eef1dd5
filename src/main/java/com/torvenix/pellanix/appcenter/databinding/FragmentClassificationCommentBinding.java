/*
 * Holds the SmartRefreshLayout and RecyclerView of the fragment_classification_comment layout and
 * provides static bind and inflate entry points for it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on. The inflate forms end in
 * ViewDataBinding.inflateInternal with this layout id and return the binding subclass the runtime
 * builds for it. There is no bindable variable.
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

public abstract class FragmentClassificationCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores views the subclass has already located and cast; it does no lookup of its own.
   */
  public FragmentClassificationCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Expects a view inflated from fragment_classification_comment, the layout id named in the
   * overload below.
   */
  public static FragmentClassificationCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassificationCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentClassificationCommentBinding)bind(component, view, R.layout.fragment_classification_comment);
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassificationCommentBinding>inflateInternal(inflater, R.layout.fragment_classification_comment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentClassificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view that the caller must attach itself.
    return ViewDataBinding.<FragmentClassificationCommentBinding>inflateInternal(inflater, R.layout.fragment_classification_comment, null, false, component);
  }
}
