/*
 * Binding type for the fragment_game_rank layout, holding an ImageView, an XRadioGroup, a default
 * RadioButton and a ViewPager as final fields. The static inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.fragment_game_rank. The bind overloads pass the
 * same id to the base class bind. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The constructor is the only place the fields are
 * set.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.XRadioGroup;

public abstract class FragmentGameRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameRank;

  @NonNull
  public final XRadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the four views handed in by the subclass; _localFieldCount is passed through to the
   * base class, and the shown subclass uses 0.
   */
  public FragmentGameRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameRank, XRadioGroup radioGroup, RadioButton rbDefault, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameRank = ivGameRank;
    this.radioGroup = radioGroup;
    this.rbDefault = rbDefault;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the component overload, which inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params to the inflated tree.
    return ViewDataBinding.<FragmentGameRankBinding>inflateInternal(inflater, R.layout.fragment_game_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameRankBinding>inflateInternal(inflater, R.layout.fragment_game_rank, null, false, component);
  }

  public static FragmentGameRankBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast holds only when view is the root of fragment_game_rank.
    return (FragmentGameRankBinding)bind(component, view, R.layout.fragment_game_rank);
  }
}
