/*
 * Exposes the views of the activity_iwant_sell layout as final fields, along with a bindable
 * IWantSellViewModel variable. The views include several text inputs, a radio group with two
 * buttons, a multi-image result view and a submit button. Instances come from the static inflate
 * and bind methods, which pass that layout id to the data binding library. A subclass supplies the
 * views through the constructor and implements setViewModel. This binding registers no contained
 * bindings.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvoto.weiget.LastInputEditText;
import com.torvenix.accounttransaction.viewModel.IWantSellViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public abstract class ActivityIwantSellBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final LastInputEditText priceEdit;

  @NonNull
  public final LastInputEditText contactEdit;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final MultiPickResultView pickResultView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout gameContainer;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final EditText contactEdit2;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Stored by the subclass and returned as-is by getViewModel, so it may be null.
   */
  @Bindable
  public IWantSellViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in its field. The subclass must pass them in this exact
   * order, because many parameters share a type (eight TextViews, three EditTexts) and a swap
   * would still compile.
   */
  public ActivityIwantSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RadioButton radioOne, RadioButton radioTwo, Button submitButton,
      TextView typeLabel, TextView priceLabel, EditText titleEdit, LastInputEditText priceEdit,
      LastInputEditText contactEdit, NestedScrollView scrollView, TextView hintText,
      LinearLayout imageContainer, MultiPickResultView pickResultView, TextView countText,
      LinearLayout gameContainer, TextView label1, TextView label2, TextView label3, TextView label4,
      TextView label5, EditText descEdit, EditText contactEdit2, RadioGroup radioGroup) {
    // _localFieldCount sizes the base class's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.submitButton = submitButton;
    this.typeLabel = typeLabel;
    this.priceLabel = priceLabel;
    this.titleEdit = titleEdit;
    this.priceEdit = priceEdit;
    this.contactEdit = contactEdit;
    this.scrollView = scrollView;
    this.hintText = hintText;
    this.imageContainer = imageContainer;
    this.pickResultView = pickResultView;
    this.countText = countText;
    this.gameContainer = gameContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.descEdit = descEdit;
    this.contactEdit2 = contactEdit2;
    this.radioGroup = radioGroup;
  }

  /**
   * Implemented by the subclass, which decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable IWantSellViewModel viewModel);

  @Nullable
  public IWantSellViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the library's default component, so every inflate path ends in inflateInternal
   * with activity_iwant_sell.
   */
  @NonNull
  public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing hierarchy inflated from activity_iwant_sell instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityIwantSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIwantSellBinding>inflateInternal(inflater, R.layout.activity_iwant_sell, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is not added to any container.
    return ViewDataBinding.<ActivityIwantSellBinding>inflateInternal(inflater, R.layout.activity_iwant_sell, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIwantSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the binding class that matches the layout id passed
    // here.
    return (ActivityIwantSellBinding)bind(component, view, R.layout.activity_iwant_sell);
  }
}
