/*
 * Gives typed access to the two TextViews of the adapter_label_list layout, along with the static
 * factories that inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in inflateInternal with this layout's resource id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads without a component argument pass
 * DataBindingUtil's default component. The subclass hands the two views to the constructor, so
 * tvLabel and tvLabelName are set once a factory returns.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class AdapterLabelListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelName;

  public AdapterLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabel, TextView tvLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvLabelName = tvLabelName;
  }

  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must place getRoot() into a
   * container itself.
   */
  @NonNull
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root as well as returned; root still lends
    // layout params when it is false.
    return ViewDataBinding.<AdapterLabelListBinding>inflateInternal(inflater, R.layout.adapter_label_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterLabelListBinding>inflateInternal(inflater, R.layout.adapter_label_list, null, false, component);
  }

  public static AdapterLabelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLabelListBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns a plain ViewDataBinding, so the result is narrowed here to this
    // layout's type.
    return (AdapterLabelListBinding)bind(component, view, R.layout.adapter_label_list);
  }
}
