/*
 * Holds typed references to the two views of the R.layout.activity_bm_more layout: an action bar
 * and a frame layout. Callers get an instance through bind, for a view that is already inflated,
 * or through inflate. The short overloads fill in DataBindingUtil's default component and delegate
 * to the longer ones, which cast the base-class result to this type.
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
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityBmMoreBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The parameters come frame layout first, then action bar, unlike the field order. A subclass
   * must pass its slots in this order, since both are only checked by type.
   */
  public ActivityBmMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, SyvimexActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.actionBar = actionBar;
  }

  public static ActivityBmMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBmMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class match the view to this layout before the result is cast.
    return (ActivityBmMoreBinding)bind(component, view, R.layout.activity_bm_more);
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return (ActivityBmMoreBinding)inflateInternal(inflater, R.layout.activity_bm_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached tree without parent layout parameters.
    return (ActivityBmMoreBinding)inflateInternal(inflater, R.layout.activity_bm_more, null, false, component);
  }
}
