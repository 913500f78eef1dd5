/*
 * Holds typed references to the seven views of the editing_price_pop layout: two buttons, a price
 * EditText and four TextViews for title, label, hint and value. Static factories inflate the
 * layout or bind an existing view, all passing this layout id to ViewDataBinding.inflateInternal
 * or bind, which resolve the concrete class. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers reach the views through these final fields
 * instead of looking them up by id.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class EditingPricePopBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  /**
   * The seven views arrive from the concrete binding in this parameter order, and _localFieldCount
   * is the number of observable fields it watches.
   */
  public EditingPricePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, EditText priceEditText, TextView titleText,
      TextView labelText, TextView hintText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.priceEditText = priceEditText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.valueText = valueText;
  }

  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view,
    // for example as popup content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated root is
    // added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a null root skips the parent's layout params during inflation.
    return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditingPricePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditingPricePopBinding>inflateInternal(inflater, R.layout.editing_price_pop, null, false, component);
  }

  public static EditingPricePopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditingPricePopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is cast to this type, so it should be the root of an inflated editing_price_pop
    // layout.
    return (EditingPricePopBinding)bind(component, view, R.layout.editing_price_pop);
  }
}
