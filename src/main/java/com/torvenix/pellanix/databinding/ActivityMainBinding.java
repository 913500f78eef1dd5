/*
 * Binds the main screen layout, R.layout.activity_main, to typed view references and carries one
 * bindable MainVM variable. It holds final, non-null handles to a header image, a divider, five
 * AnimationRadioViews, five RadioButtons inside a RadioGroup, an AutoScrollViewPager, an overlay
 * view, a badge and a title. The field declarations are split: most come before the constructor
 * and five come after the factories, but the constructor assigns every one. The static factories
 * wrap or inflate the layout with DataBindingUtil's default component unless a component is given.
 * The MainVM is read through the getter, and storing it is left to a concrete subclass.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.AutoScrollViewPager;
import com.torvenix.pellanix.basecommons.weight.AnimationRadioView;
import com.torvenix.pellanix.vm.MainVM;

/**
 * 主页面
 */

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final AnimationRadioView radioViewDiscover;

  @NonNull
  public final AnimationRadioView radioViewGame;

  @NonNull
  public final AnimationRadioView radioViewGift;

  @NonNull
  public final AnimationRadioView radioViewMine;

  @NonNull
  public final AnimationRadioView radioViewService;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final AutoScrollViewPager autoScrollPager;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RadioGroup radioGroupTabs;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order does not match the field declaration order; a subclass passes casted views
   * in exactly this order, so adding a view changes this list, a field and that cast list
   * together.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, View viewDivider, LinearLayout linearTabs,
      AnimationRadioView radioViewHome, RelativeLayout relativeBottom,
      AnimationRadioView radioViewDiscover, AnimationRadioView radioViewGame,
      AnimationRadioView radioViewGift, AnimationRadioView radioViewMine,
      AnimationRadioView radioViewService, View viewOverlay, AutoScrollViewPager autoScrollPager,
      LinearLayout linearContent, RadioGroup radioGroupTabs, RadioButton radioButtonOne,
      RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioButton radioButtonFour,
      RadioButton radioButtonFive, ImageView ivBadge, TextView tvTitle) {
    // The base class keeps the root and reserves _localFieldCount observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    // The five fields declared near the end of the class are assigned first; Java requires each
    // final field to be set once in this constructor wherever it is declared.
    this.ivHeader = ivHeader;
    this.viewDivider = viewDivider;
    this.linearTabs = linearTabs;
    this.radioViewHome = radioViewHome;
    this.relativeBottom = relativeBottom;
    this.radioViewDiscover = radioViewDiscover;
    this.radioViewGame = radioViewGame;
    this.radioViewGift = radioViewGift;
    this.radioViewMine = radioViewMine;
    this.radioViewService = radioViewService;
    this.viewOverlay = viewOverlay;
    this.autoScrollPager = autoScrollPager;
    this.linearContent = linearContent;
    this.radioGroupTabs = radioGroupTabs;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonFive = radioButtonFive;
    this.ivBadge = ivBadge;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps a hierarchy already inflated from this layout, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library resolves the binding class from the layout id, and the cast narrows the result.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching; the caller attaches the root.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated views to root; otherwise root only supplies layout
    // parameters.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  /**
   * These five fields are declared here but belong to the same constructor assignment as the
   * fields above.
   */
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout linearTabs;

  @NonNull
  public final AnimationRadioView radioViewHome;

  @NonNull
  public final RelativeLayout relativeBottom;

  /**
   * Returns the mainVm field as it is; it stays null until some code assigns it.
   */
  @Nullable
  public MainVM getMainVm() {
    return mainVm;
  }

  /**
   * A concrete subclass decides how the view model is stored and applied to the views.
   */
  public abstract void setMainVm(@Nullable MainVM mainVm);

  @Bindable
  public MainVM mainVm;
}
