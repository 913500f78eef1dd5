/*
 * Holds handles to the male and female AppCompatRadioButtons and their RadioGroup in
 * fragment_update_sex, with no bindable variables. It provides static factories to reach those
 * views. The inflate overloads end in ViewDataBinding.inflateInternal, and the bind overloads end
 * in bind, both with R.layout.fragment_update_sex. Overloads without a component fill in
 * DataBindingUtil's default one.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class FragmentUpdateSexBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton maleRadio;

  @NonNull
  public final AppCompatRadioButton femaleRadio;

  @NonNull
  public final RadioGroup sexGroup;

  /**
   * A concrete subclass supplies the three views taken from its mapped array, in this parameter
   * order.
   */
  public FragmentUpdateSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton maleRadio, AppCompatRadioButton femaleRadio, RadioGroup sexGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maleRadio = maleRadio;
    this.femaleRadio = femaleRadio;
    this.sexGroup = sexGroup;
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attaching mean the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentUpdateSexBinding>inflateInternal(inflater, R.layout.fragment_update_sex, null, false, component);
  }

  public static FragmentUpdateSexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateSexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_update_sex layout.
    return (FragmentUpdateSexBinding)bind(component, view, R.layout.fragment_update_sex);
  }
}
