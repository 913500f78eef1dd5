/*
 * Holds typed references to the views of activity_new_iwant_sell together with a bindable
 * IWantSellViewModel. The views are an action bar, a scroll container, sell and buy radio buttons,
 * a radio group, plain and LastInputEditText inputs, nine label TextViews, a photo-add icon, a
 * MultiPickResultView and a submit Button. The constructor receives views that a concrete subclass
 * has already located, and that subclass also implements the abstract setViewModel. Static bind
 * and inflate overloads route to the base class with this layout id. Those without a component
 * argument use DataBindingUtil.getDefaultComponent(), and those with one are deprecated.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvoto.weiget.LastInputEditText;
import com.torvenix.accounttransaction.viewModel.IWantSellViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public abstract class ActivityNewIwantSellBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RadioButton rbSellAccount;

  @NonNull
  public final RadioButton rbBuyAccount;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelTwo;

  @NonNull
  public final EditText etFieldOne;

  /**
   * Typed as LastInputEditText, so the matching layout element must be that class or a subclass,
   * otherwise the cast that fills this field fails.
   */
  @NonNull
  public final LastInputEditText etPriceInput;

  @NonNull
  public final LastInputEditText etContactInput;

  @NonNull
  public final ImageView ivPhotoAdd;

  @NonNull
  public final GradationScrollView scrollContent;

  @NonNull
  public final TextView tvLabelThree;

  @NonNull
  public final LinearLayout llPhotoContainer;

  @NonNull
  public final MultiPickResultView photoResultView;

  @NonNull
  public final TextView tvLabelFour;

  @NonNull
  public final LinearLayout llOptionsContainer;

  @NonNull
  public final TextView tvLabelFive;

  @NonNull
  public final TextView tvLabelSix;

  @NonNull
  public final TextView tvLabelSeven;

  @NonNull
  public final TextView tvLabelEight;

  @NonNull
  public final TextView tvLabelNine;

  @NonNull
  public final EditText etFieldTwo;

  @NonNull
  public final EditText etFieldThree;

  @NonNull
  public final RadioGroup rgOptions;

  /**
   * Read by getViewModel. Writes are expected to go through the abstract setViewModel, whose
   * implementation decides how the views refresh.
   */
  @Bindable
  public IWantSellViewModel mViewModel;

  /**
   * The arguments are assigned one to one, so their order must match what a subclass passes. Many
   * share a type (nine TextViews, three EditTexts, two LastInputEditTexts, two LinearLayouts), so
   * a swap would still compile yet bind the wrong view.
   */
  public ActivityNewIwantSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RadioButton rbSellAccount, RadioButton rbBuyAccount,
      Button btnSubmit, TextView tvLabelOne, TextView tvLabelTwo, EditText etFieldOne,
      LastInputEditText etPriceInput, LastInputEditText etContactInput, ImageView ivPhotoAdd,
      GradationScrollView scrollContent, TextView tvLabelThree, LinearLayout llPhotoContainer,
      MultiPickResultView photoResultView, TextView tvLabelFour, LinearLayout llOptionsContainer,
      TextView tvLabelFive, TextView tvLabelSix, TextView tvLabelSeven, TextView tvLabelEight,
      TextView tvLabelNine, EditText etFieldTwo, EditText etFieldThree, RadioGroup rgOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.rbSellAccount = rbSellAccount;
    this.rbBuyAccount = rbBuyAccount;
    this.btnSubmit = btnSubmit;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
    this.etFieldOne = etFieldOne;
    this.etPriceInput = etPriceInput;
    this.etContactInput = etContactInput;
    this.ivPhotoAdd = ivPhotoAdd;
    this.scrollContent = scrollContent;
    this.tvLabelThree = tvLabelThree;
    this.llPhotoContainer = llPhotoContainer;
    this.photoResultView = photoResultView;
    this.tvLabelFour = tvLabelFour;
    this.llOptionsContainer = llOptionsContainer;
    this.tvLabelFive = tvLabelFive;
    this.tvLabelSix = tvLabelSix;
    this.tvLabelSeven = tvLabelSeven;
    this.tvLabelEight = tvLabelEight;
    this.tvLabelNine = tvLabelNine;
    this.etFieldTwo = etFieldTwo;
    this.etFieldThree = etFieldThree;
    this.rgOptions = rgOptions;
  }

  public static ActivityNewIwantSellBinding bind(@NonNull View view) {
    // Uses whatever default component is set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewIwantSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_new_iwant_sell.
    return (ActivityNewIwantSellBinding)bind(component, view, R.layout.activity_new_iwant_sell);
  }

  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id. root and attachToRoot
    // mean what they do for LayoutInflater.
    return (ActivityNewIwantSellBinding)inflateInternal(inflater, R.layout.activity_new_iwant_sell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to its hierarchy itself.
    return (ActivityNewIwantSellBinding)inflateInternal(inflater, R.layout.activity_new_iwant_sell, null, false, component);
  }

  @Nullable
  public IWantSellViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  /**
   * Abstract so that the concrete binding can store the model and schedule a rebind. A null model
   * is allowed.
   */
  public abstract void setViewModel(@Nullable IWantSellViewModel viewModel);
}
