/*
 * Declares the view field and factory methods for the layout_one_yuan_bought_fail layout, which
 * exposes a single TextView and has no data variables. Overloads without a component use
 * DataBindingUtil's default component and pass it to ViewDataBinding's inflate or bind.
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

public abstract class LayoutOneYuanBoughtFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView boughtFailText;

  /**
   * The subclass passes the TextView that it took from the layout's bindings array.
   */
  public LayoutOneYuanBoughtFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView boughtFailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boughtFailText = boughtFailText;
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<LayoutOneYuanBoughtFailBinding>inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated root is added to root, and this binding is still
    // returned.
    return ViewDataBinding.<LayoutOneYuanBoughtFailBinding>inflateInternal(inflater, R.layout.layout_one_yuan_bought_fail, root, attachToRoot, bindingComponent);
  }

  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of this layout, because the returned binding is cast to this type.
    return (LayoutOneYuanBoughtFailBinding)bind(bindingComponent, view, R.layout.layout_one_yuan_bought_fail);
  }
}
