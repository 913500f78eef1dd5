/*
 * Holds the one TextView handle of the item_game_common layout and the static factories that
 * create or attach a binding for it. Overloads without a component forward DataBindingUtil's
 * default component, so every path ends in inflateInternal or the base bind call with this
 * layout's id.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class ItemGameCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView hotWordsText;

  /**
   * The subclass passes the located TextView; it is stored once and never replaced.
   */
  public ItemGameCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hotWordsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotWordsText = hotWordsText;
  }

  /**
   * The base bind call is given item_game_common's id, so the view should come from that layout.
   */
  public static ItemGameCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameCommonBinding)bind(component, view, R.layout.item_game_common);
  }

  @NonNull
  public static ItemGameCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the component overload passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path funnels here, so the layout id is named in one place.
    return ViewDataBinding.<ItemGameCommonBinding>inflateInternal(inflater, R.layout.item_game_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGameCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameCommonBinding>inflateInternal(inflater, R.layout.item_game_common, null, false, component);
  }
}
