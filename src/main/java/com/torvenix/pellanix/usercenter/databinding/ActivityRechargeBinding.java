/*
 * Gives the recharge screen typed access to its views: an EditText, an XRadioGroup with a
 * RadioButton, a Button, a RecyclerView, an action bar and two TextViews. It also holds one
 * BmRechargeVM variable. The views arrive once through the constructor and stay final, while the
 * view model is the only mutable member: the subclass's setViewModel writes it and getViewModel
 * reads it. The static inflate and bind overloads all resolve to activity_recharge and fall back
 * to DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BmRechargeVM;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final EditText appInput;

  @NonNull
  public final XRadioGroup appPayNum;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RecyclerView payRecycler;

  /**
   * Stays null until setViewModel is called; getViewModel returns it as stored.
   */
  @Bindable
  public BmRechargeVM mViewModel;

  @NonNull
  public final RadioButton defaultRadio;

  @NonNull
  public final TextView contactService;

  /**
   * The argument order must match the subclass's super call, which pulls each view from a fixed
   * slot of the mapped array; several arguments share a type, so a swap would still compile.
   */
  public ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, EditText appInput, XRadioGroup appPayNum, TextView hint,
      Button payButton, RecyclerView payRecycler, RadioButton defaultRadio,
      TextView contactService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appInput = appInput;
    this.appPayNum = appPayNum;
    this.hint = hint;
    this.payButton = payButton;
    this.payRecycler = payRecycler;
    this.defaultRadio = defaultRadio;
    this.contactService = contactService;
  }

  /**
   * In the subclass shown, setVariable routes the BR2.viewModel id here, so both paths end in the
   * same write.
   */
  public abstract void setViewModel(@Nullable BmRechargeVM viewModel);

  @Nullable
  public BmRechargeVM getViewModel() {
    // Can return null before any model is set or after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result suits setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which binding class inflateInternal builds, which is what makes the
    // cast-free return hold.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_recharge, null, false, bindingComponent);
  }

  public static ActivityRechargeBinding bind(@NonNull View view) {
    // Binds to an already inflated activity_recharge view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from activity_recharge; the layout id tells the parent
    // which binding class to produce.
    return (ActivityRechargeBinding)bind(bindingComponent, view, R.layout.activity_recharge);
  }
}
