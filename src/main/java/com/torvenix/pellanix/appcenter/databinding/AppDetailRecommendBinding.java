/*
 * Wraps the app_detail_recommend layout, exposing its LinearLayout root as rootLayout and a
 * TextView as tvContent. The static inflate overloads create the tree from
 * R.layout.app_detail_recommend through inflateInternal, and the bind overloads adopt a tree that
 * was already inflated. The one-argument forms of each use the default binding component. The
 * fields are final and set only by the constructor, so they are assigned once a factory returns.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class AppDetailRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  public AppDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view: root is null and attachToRoot is false inside the delegate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDetailRecommendBinding>inflateInternal(inflater, R.layout.app_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means layout params from a parent are not applied while inflating.
    return ViewDataBinding.<AppDetailRecommendBinding>inflateInternal(inflater, R.layout.app_detail_recommend, null, false, component);
  }

  public static AppDetailRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the shared bind result to this layout's binding type.
    return (AppDetailRecommendBinding)bind(component, view, R.layout.app_detail_recommend);
  }
}
