/*
 * Binding type for the fragment_game_classify layout that holds its four views with ids (a
 * LinearLayout, an ExpandView, an ImageView and a TextView) as final fields and hands out
 * instances through static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_game_classify. Every bind overload ends
 * in the base class bind with that same layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The fields are filled only through the constructor, which
 * a concrete subclass calls with views it has already located.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.ExpandView;

public abstract class FragmentGameClassifyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout classifyLayout;

  @NonNull
  public final ExpandView expandView;

  @NonNull
  public final ImageView ivClassifyIcon;

  @NonNull
  public final TextView tvGameClassify;

  /**
   * Each field is set exactly once from a view the caller has already found; _localFieldCount is
   * the number of observable fields the base class tracks, and the shown subclass passes 0.
   */
  public FragmentGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout classifyLayout, ExpandView expandView, ImageView ivClassifyIcon,
      TextView tvGameClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyLayout = classifyLayout;
    this.expandView = expandView;
    this.ivClassifyIcon = ivClassifyIcon;
    this.tvGameClassify = tvGameClassify;
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentGameClassifyBinding>inflateInternal(inflater, R.layout.fragment_game_classify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameClassifyBinding>inflateInternal(inflater, R.layout.fragment_game_classify, null, false, component);
  }

  public static FragmentGameClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_game_classify layout.
    return (FragmentGameClassifyBinding)bind(component, view, R.layout.fragment_game_classify);
  }
}
