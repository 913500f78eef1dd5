/*
 * Exposes six views of fragment_three_level_classification as final public fields, and offers
 * static ways to inflate that layout or attach to a view already inflated from it. Each short
 * overload supplies DataBindingUtil's default component and falls through to a deprecated overload
 * that takes an explicit component. Those overloads call the base inflateInternal or bind with
 * this layout's resource id and cast the result to this type. The fields are set once in the
 * constructor and cannot change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

public abstract class FragmentThreeLevelClassificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout linearCondition;

  @NonNull
  public final LinearLayout linearGameOrder;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView tvApkSize;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of watched observable
   * fields from it. The views arrive in the order listed here, not in the order of the layout ids.
   */
  public FragmentThreeLevelClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, FrameLayout fragmentContainer,
      LinearLayout linearCondition, LinearLayout linearGameOrder, RecyclerView rvTypeList,
      TextView tvApkSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.linearCondition = linearCondition;
    this.linearGameOrder = linearGameOrder;
    this.rvTypeList = rvTypeList;
    this.tvApkSize = tvApkSize;
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component registered through
    // DataBindingUtil.setDefaultComponent also applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated unattached, because the overload below passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Casts the base result to this type; the layout resource decides which concrete binding is
    // built.
    return (FragmentThreeLevelClassificationBinding)inflateInternal(inflater, R.layout.fragment_three_level_classification, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentThreeLevelClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated tree is added to root. With false, a non-null root
    // only supplies layout parameters.
    return (FragmentThreeLevelClassificationBinding)inflateInternal(inflater, R.layout.fragment_three_level_classification, root, attachToRoot, bindingComponent);
  }

  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThreeLevelClassificationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that was inflated without data binding; the resource id tells the base class
    // which binding to create.
    return (FragmentThreeLevelClassificationBinding)bind(bindingComponent, view, R.layout.fragment_three_level_classification);
  }
}
