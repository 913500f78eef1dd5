/*
 * Holds typed references to the five views of the include_game_exchange_code_info layout and
 * offers static ways to create them. Each bind and inflate overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one.
 * That overload calls into ViewDataBinding with this layout's resource id. The concrete subclass
 * supplies the view references through the constructor.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

public abstract class IncludeGameExchangeCodeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BmRoundCardImageView imgParentLayout;

  @NonNull
  public final LinearLayout llItemAppKeywords;

  @NonNull
  public final TextView tvTagsShow;

  /**
   * Stores the view references it is given. The local field count is passed to ViewDataBinding,
   * which uses it to size its table of observed fields.
   */
  public IncludeGameExchangeCodeInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appName, ConstraintLayout rootLayout,
      BmRoundCardImageView imgParentLayout, LinearLayout llItemAppKeywords, TextView tvTagsShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.rootLayout = rootLayout;
    this.imgParentLayout = imgParentLayout;
    this.llItemAppKeywords = llItemAppKeywords;
    this.tvTagsShow = tvTagsShow;
  }

  public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id, so the view should be the root of
   * an inflated copy of include_game_exchange_code_info.
   */
  @Deprecated
  public static IncludeGameExchangeCodeInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeGameExchangeCodeInfoBinding)bind(component, view, R.layout.include_game_exchange_code_info);
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, and the caller must add the
   * returned root view itself.
   */
  @Deprecated
  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout params
   * until it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static IncludeGameExchangeCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeGameExchangeCodeInfoBinding>inflateInternal(inflater, R.layout.include_game_exchange_code_info, null, false, component);
  }
}
