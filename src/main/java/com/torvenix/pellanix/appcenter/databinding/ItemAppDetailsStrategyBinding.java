/*
 * Declares the view handles and the one bindable StrategyListInfo slot for the
 * item_app_details_strategy layout, plus static factories that create or attach a binding for it.
 * Overloads without a component pass DataBindingUtil's default component on, so every factory ends
 * in inflateInternal or the base bind call with this layout's id. setStrategy is left to the
 * subclass, while getStrategy reads back the mStrategy field that setter writes.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo;
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView;

public abstract class ItemAppDetailsStrategyBinding extends ViewDataBinding {
  /**
   * Public and non-final so the subclass setter can write it; null until an item is set.
   */
  @Bindable
  public StrategyListInfo mStrategy;

  @NonNull
  public final AssNineGridView previewImage;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView numberViewsText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Views arrive in the order grid, content, view count, title, and stay in final fields for the
   * binding's life.
   */
  public ItemAppDetailsStrategyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AssNineGridView previewImage, AppCompatTextView contentText,
      AppCompatTextView numberViewsText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.contentText = contentText;
    this.numberViewsText = numberViewsText;
    this.titleText = titleText;
  }

  /**
   * The subclass decides what setting the item does beyond holding it.
   */
  public abstract void setStrategy(@Nullable StrategyListInfo strategy);

  @Nullable
  public StrategyListInfo getStrategy() {
    return mStrategy;
  }

  /**
   * Same as the component overload with the default component.
   */
  public static ItemAppDetailsStrategyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppDetailsStrategyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call is given this layout's id; the result is cast to this type.
    return (ItemAppDetailsStrategyBinding)bind(component, view, R.layout.item_app_details_strategy);
  }

  @NonNull
  public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path funnels here, so the layout id is named in one place.
    return ViewDataBinding.<ItemAppDetailsStrategyBinding>inflateInternal(inflater, R.layout.item_app_details_strategy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppDetailsStrategyBinding>inflateInternal(inflater, R.layout.item_app_details_strategy, null, false, component);
  }
}
