/*
 * Exposes seven views of fragment_zero_yuan_zone as final public fields: a tab container, four tab
 * labels, a parent row and a fragment container. Static inflate and bind overloads without a
 * component supply DataBindingUtil's default one. Those overloads then defer to deprecated
 * variants, which call the base inflateInternal or bind with this layout's resource id and cast
 * the result to this type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class FragmentZeroYuanZoneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabFourth;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final TextView tvTabThird;

  /**
   * The tab labels are passed as first, fourth, second and third, in that order. Callers must
   * follow this order rather than the numeric one, or the fields will point at the wrong labels.
   */
  public FragmentZeroYuanZoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTabContainer, FrameLayout fragmentContainer,
      LinearLayout llParent, TextView tvTabFirst, TextView tvTabFourth, TextView tvTabSecond,
      TextView tvTabThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTabContainer = flTabContainer;
    this.fragmentContainer = fragmentContainer;
    this.llParent = llParent;
    this.tvTabFirst = tvTabFirst;
    this.tvTabFourth = tvTabFourth;
    this.tvTabSecond = tvTabSecond;
    this.tvTabThird = tvTabThird;
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach choice through unchanged, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast assumes the layout resource builds a subclass of this type.
    return (FragmentZeroYuanZoneBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentZeroYuanZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout parameters; with true, the
    // inflated tree is added to it.
    return (FragmentZeroYuanZoneBinding)inflateInternal(inflater, R.layout.fragment_zero_yuan_zone, root, attachToRoot, bindingComponent);
  }

  public static FragmentZeroYuanZoneBinding bind(@NonNull View view) {
    // Attaches to a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZeroYuanZoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The resource id tells the base class which binding class to build for the given view.
    return (FragmentZeroYuanZoneBinding)bind(bindingComponent, view, R.layout.fragment_zero_yuan_zone);
  }
}
