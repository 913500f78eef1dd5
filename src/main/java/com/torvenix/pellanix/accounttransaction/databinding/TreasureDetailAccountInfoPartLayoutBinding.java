/*
 * Declares the binding for treasure_detail_account_info_part_layout, holding its inflated views as
 * final fields plus two bindable variables, a ClickListener presenter and a TreasureDetailBean.
 * The setters are abstract, so a subclass decides how a new value reaches the views, while the
 * getters simply return the stored fields. Static inflate and bind methods create an instance
 * through the data binding library, either by inflating the layout resource or by wrapping a view
 * that was already inflated from it.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.accounttransaction.ui.widget.ShrinkTextView;
import com.torvenix.pellanix.accounttransaction.R;

import app.mvvm.ClickListener;

public abstract class TreasureDetailAccountInfoPartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final TextView belongGameButton;

  @NonNull
  public final TextView totalRechargeText;

  @NonNull
  public final ShrinkTextView productDescText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView childAccountText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final CheckBox tradeCheckBox;

  @NonNull
  public final TextView tradeTitleText;

  @NonNull
  public final TextView tipText;

  /**
   * Set through setPresenter rather than directly, so that the subclass can flag the change and
   * rebind the views that use it.
   */
  @Bindable
  public ClickListener mPresenter;

  /**
   * Source of all displayed account data; like mPresenter it is only read when bindings are
   * executed, so assigning the field alone updates nothing on screen.
   */
  @Bindable
  public TreasureDetailBean mTreasureDetail;

  public TreasureDetailAccountInfoPartLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline centerGuideline, ImageView appIcon,
      LinearLayout accountInfoLayout, TextView areaText, TextView gameNameText,
      TextView belongGameButton, TextView totalRechargeText, ShrinkTextView productDescText,
      TextView actionText, TextView childAccountText, TextView createTimeText,
      CheckBox tradeCheckBox, TextView tradeTitleText, TextView tipText) {
    // The view arguments are stored exactly as passed, so their order must match the parameter
    // list used by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.appIcon = appIcon;
    this.accountInfoLayout = accountInfoLayout;
    this.areaText = areaText;
    this.gameNameText = gameNameText;
    this.belongGameButton = belongGameButton;
    this.totalRechargeText = totalRechargeText;
    this.productDescText = productDescText;
    this.actionText = actionText;
    this.childAccountText = childAccountText;
    this.createTimeText = createTimeText;
    this.tradeCheckBox = tradeCheckBox;
    this.tradeTitleText = tradeTitleText;
    this.tipText = tipText;
  }

  public abstract void setPresenter(@Nullable ClickListener presenter);

  @Nullable
  public ClickListener getPresenter() {
    return mPresenter;
  }

  public abstract void setTreasureDetail(@Nullable TreasureDetailBean treasureDetail);

  @Nullable
  public TreasureDetailBean getTreasureDetail() {
    return mTreasureDetail;
  }

  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; when attachToRoot is
    // true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding the library created for
    // it, typed as this class.
    return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TreasureDetailAccountInfoPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is left unattached and gets no layout params from
    // a container.
    return ViewDataBinding.<TreasureDetailAccountInfoPartLayoutBinding>inflateInternal(inflater, R.layout.treasure_detail_account_info_part_layout, null, false, component);
  }

  public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreasureDetailAccountInfoPartLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from treasure_detail_account_info_part_layout; any
    // other layout yields a different binding type.
    return (TreasureDetailAccountInfoPartLayoutBinding)bind(component, view, R.layout.treasure_detail_account_info_part_layout);
  }
}
