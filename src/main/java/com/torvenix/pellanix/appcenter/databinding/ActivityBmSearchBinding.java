/*
 * Holds typed references for the R.layout.activity_bm_search layout: a frame layout, plus a nested
 * binding for an included search view rather than a plain view. The bind and inflate overloads
 * follow the usual pattern: the short forms pass DataBindingUtil's default component to the long
 * ones, which cast the base result to this type. The constructor also registers the nested binding
 * as contained, so both act as one unit.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBinding;

public abstract class ActivityBmSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IncludeViewSearchBinding searchBinding;

  /**
   * searchBinding is the binding object of the included layout, not a View, so callers reach its
   * views through it.
   */
  public ActivityBmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, IncludeViewSearchBinding searchBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.searchBinding = searchBinding;
    // Makes this binding the container of the search binding, so rebind requests raised by the
    // included layout are routed through this one.
    setContainedBinding(searchBinding);
  }

  public static ActivityBmSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class map the view's children, including the include, before the
    // cast.
    return (ActivityBmSearchBinding)bind(component, view, R.layout.activity_bm_search);
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only sized with root's layout
    // parameters.
    return (ActivityBmSearchBinding)inflateInternal(inflater, R.layout.activity_bm_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree is returned detached and without parent layout
    // parameters.
    return (ActivityBmSearchBinding)inflateInternal(inflater, R.layout.activity_bm_search, null, false, component);
  }
}
