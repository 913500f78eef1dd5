/*
 * Declares the view handles and the bindable GameActivityEntity slot for the item_game_historical
 * layout, along with static factories that create or attach a binding. Factories without a
 * component forward DataBindingUtil's default component, so each ends in inflateInternal or the
 * base bind call with this layout's id. The subclass implements setGameActivity and writes
 * mGameActivity, which getGameActivity returns.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity;

public abstract class ItemGameHistoricalBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter; null until an item is set.
   */
  @Bindable
  public GameActivityEntity mGameActivity;

  @NonNull
  public final ImageView toppingIcon;

  @NonNull
  public final TextView activeStateText;

  @NonNull
  public final TextView activityTypeText;

  @NonNull
  public final TextView activityNameText;

  @NonNull
  public final View redDotView;

  /**
   * Order is topping icon, state text, type text, name text, red dot; three share the TextView
   * type, so a swap would still compile.
   */
  public ItemGameHistoricalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toppingIcon, TextView activeStateText, TextView activityTypeText,
      TextView activityNameText, View redDotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toppingIcon = toppingIcon;
    this.activeStateText = activeStateText;
    this.activityTypeText = activityTypeText;
    this.activityNameText = activityNameText;
    this.redDotView = redDotView;
  }

  /**
   * The subclass stores the item and schedules a rebind of the type and name texts.
   */
  public abstract void setGameActivity(@Nullable GameActivityEntity gameActivity);

  @Nullable
  public GameActivityEntity getGameActivity() {
    return mGameActivity;
  }

  public static ItemGameHistoricalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameHistoricalBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call is given this layout's id; the result is cast to this type.
    return (ItemGameHistoricalBinding)bind(component, view, R.layout.item_game_historical);
  }

  @NonNull
  public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path funnels here, so the layout id is named in one place.
    return ViewDataBinding.<ItemGameHistoricalBinding>inflateInternal(inflater, R.layout.item_game_historical, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGameHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameHistoricalBinding>inflateInternal(inflater, R.layout.item_game_historical, null, false, component);
  }
}
