/*
 * Gives typed access to the six views of the activity_my_cloud_file layout: an action bar, a
 * RecyclerView and four TextViews. The layout declares no bindable variable. The static factories
 * inflate or bind that layout through ViewDataBinding, and the concrete subclass supplies the view
 * references.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;

public abstract class ActivityMyCloudFileBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and fixed for the life of the binding.
   */
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * Only the list view itself is referenced here. Filling it is left to whatever adapter the
   * caller sets.
   */
  @NonNull
  public final RecyclerView rvMyCloudFile;

  @NonNull
  public final TextView tvCloudMaxNum;

  @NonNull
  public final TextView tvDeleteFile;

  @NonNull
  public final TextView tvSeleteAll;

  @NonNull
  public final TextView tvUploadFile;

  /**
   * Argument order is field order, and the subclass maps array slots onto it. Reordering these
   * parameters means reordering that call as well.
   */
  public ActivityMyCloudFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView rvMyCloudFile, TextView tvCloudMaxNum,
      TextView tvDeleteFile, TextView tvSeleteAll, TextView tvUploadFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rvMyCloudFile = rvMyCloudFile;
    this.tvCloudMaxNum = tvCloudMaxNum;
    this.tvDeleteFile = tvDeleteFile;
    this.tvSeleteAll = tvSeleteAll;
    this.tvUploadFile = tvUploadFile;
  }

  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_my_cloud_file, and attaches the result to root only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityMyCloudFileBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyCloudFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCloudFileBinding>inflateInternal(inflater, R.layout.activity_my_cloud_file, null, false, component);
  }

  public static ActivityMyCloudFileBinding bind(@NonNull View view) {
    // Expects the root view of activity_my_cloud_file. The base result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCloudFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyCloudFileBinding)bind(component, view, R.layout.activity_my_cloud_file);
  }
}
