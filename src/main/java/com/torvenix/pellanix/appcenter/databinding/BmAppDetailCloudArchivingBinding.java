/*
 * Holds typed references to the four views of the bm_app_detail_cloud_archiving layout: a
 * ConstraintLayout root and three TextViews for the title, content and look areas. Static inflate
 * overloads create the tree through inflateInternal, and bind overloads attach to an existing tree
 * through ViewDataBinding.bind, both keyed by the same layout id. Overloads missing a component
 * argument substitute DataBindingUtil's default. The subclass supplies the views in constructor
 * order, which is rootLayout, content, look, title. That order is not the order in which the
 * subclass numbers them.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class BmAppDetailCloudArchivingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCloudArchivingContent;

  @NonNull
  public final TextView tvCloudArchivingLook;

  @NonNull
  public final TextView tvCloudArchivingTitle;

  /**
   * A subclass must match views to parameters by name, since the layout's own slot numbers follow
   * title, content, look.
   */
  public BmAppDetailCloudArchivingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView tvCloudArchivingContent,
      TextView tvCloudArchivingLook, TextView tvCloudArchivingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvCloudArchivingContent = tvCloudArchivingContent;
    this.tvCloudArchivingLook = tvCloudArchivingLook;
    this.tvCloudArchivingTitle = tvCloudArchivingTitle;
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller adds the root view where it is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BmAppDetailCloudArchivingBinding>inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false are fixed here regardless of the component passed.
    return ViewDataBinding.<BmAppDetailCloudArchivingBinding>inflateInternal(inflater, R.layout.bm_app_detail_cloud_archiving, null, false, component);
  }

  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BmAppDetailCloudArchivingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the shared bind which binding to build; the cast then gives it this
    // type.
    return (BmAppDetailCloudArchivingBinding)bind(component, view, R.layout.bm_app_detail_cloud_archiving);
  }
}
