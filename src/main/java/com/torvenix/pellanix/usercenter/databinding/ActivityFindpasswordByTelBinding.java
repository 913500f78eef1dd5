/*
 * Holds typed references to the widgets of the activity_findpassword_by_tel layout, plus one
 * bindable ClickListener, so callers reach every view through a single object after inflation.
 * Each inflate overload ends in inflateInternal with the same layout id. The bind overloads cast
 * the result of binding an existing view. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setViewModel, so the
 * handler must be set through that method for the click wiring to refresh; assigning mViewModel
 * directly skips the rebind.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

public abstract class ActivityFindpasswordByTelBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextInputEditText identifyingCodeEdit;

  @NonNull
  public final TextInputEditText telEdit;

  @NonNull
  public final TextInputLayout identifyingCodeLayout;

  @NonNull
  public final TextInputLayout telLayout;

  @NonNull
  public final TextView identifyingCodeError;

  /**
   * Current click handler, possibly null; getViewModel reads it back and the subclass reads it
   * again on every rebind pass.
   */
  @Bindable
  public ClickListener mViewModel;

  /**
   * Each view is stored once in a final field, so these references cannot be swapped after
   * construction; _localFieldCount goes straight to ViewDataBinding for its count of watched
   * fields.
   */
  public ActivityFindpasswordByTelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, Button nextButton, TextView getCodeText,
      TextInputEditText identifyingCodeEdit, TextInputEditText telEdit,
      TextInputLayout identifyingCodeLayout, TextInputLayout telLayout,
      TextView identifyingCodeError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.nextButton = nextButton;
    this.getCodeText = getCodeText;
    this.identifyingCodeEdit = identifyingCodeEdit;
    this.telEdit = telEdit;
    this.identifyingCodeLayout = identifyingCodeLayout;
    this.telLayout = telLayout;
    this.identifyingCodeError = identifyingCodeError;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a rebind, which a plain
   * field write here could not do.
   */
  public abstract void setViewModel(@Nullable ClickListener viewModel);

  @Nullable
  public ClickListener getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the three-argument call behaves like the
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the layout is inflated standalone and the
    // caller attaches the root view later.
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindpasswordByTelBinding>inflateInternal(inflater, R.layout.activity_findpassword_by_tel, root, attachToRoot, component);
  }

  public static ActivityFindpasswordByTelBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindpasswordByTelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against this layout's id; the cast holds only when the given view is the root of an
    // activity_findpassword_by_tel layout.
    return (ActivityFindpasswordByTelBinding)bind(component, view, R.layout.activity_findpassword_by_tel);
  }
}
