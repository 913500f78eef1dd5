/*
 * Keeps references to the download button, icon, three text views and root layout of the
 * comment_details_app layout, so callers reach them directly as fields. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.comment_details_app. Every bind overload
 * ends in ViewDataBinding.bind with the same layout id. The short forms only add
 * DataBindingUtil.getDefaultComponent() as the component. A subclass locates the views in the
 * inflated tree and passes them to the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.download.view.BmProgressButton;

public abstract class CommentDetailsAppBinding extends ViewDataBinding {
  @NonNull
  public final BmProgressButton downloadButton;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPeople;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields;
   * each view argument is stored exactly as passed.
   */
  public CommentDetailsAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BmProgressButton downloadButton, ImageView appIcon, TextView appName, TextView appPeople,
      TextView appSize, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPeople = appPeople;
    this.appSize = appSize;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and the view stays detached.
   */
  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a comment_details_app layout, since the two-argument
   * form casts the result to this type.
   */
  public static CommentDetailsAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentDetailsAppBinding>inflateInternal(inflater, R.layout.comment_details_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentDetailsAppBinding>inflateInternal(inflater, R.layout.comment_details_app, null, false, component);
  }

  @Deprecated
  public static CommentDetailsAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentDetailsAppBinding)bind(component, view, R.layout.comment_details_app);
  }
}
