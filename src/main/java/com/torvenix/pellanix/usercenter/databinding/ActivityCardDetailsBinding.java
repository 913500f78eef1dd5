package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for activity_card_details: the views with ids, in its Impl's order, and no variables.
 */
public abstract class ActivityCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

  @NonNull
  public final android.widget.TextView bmcardBalance;

  @NonNull
  public final android.widget.TextView bmcardExplain;

  @NonNull
  public final android.widget.TextView bmcardGreamtype;

  @NonNull
  public final android.widget.TextView bmcardIntroduce;

  @NonNull
  public final android.widget.TextView bmcardTime;

  @NonNull
  public final android.widget.TextView bmcardTotal;

  @NonNull
  public final android.widget.TextView bmcardUsagetype;

  @NonNull
  public final android.widget.TextView bmcardVipgarde;

  @NonNull
  public final android.widget.LinearLayout linearCard;

  @NonNull
  public final android.widget.LinearLayout linearExplain;

  @NonNull
  public final android.widget.LinearLayout linearGreamtype;

  @NonNull
  public final android.widget.LinearLayout linearIntroduce;

  @NonNull
  public final android.widget.LinearLayout linearSource;

  @NonNull
  public final android.widget.LinearLayout linearTime;

  @NonNull
  public final android.widget.RelativeLayout relatFutitle;

  @NonNull
  public final android.widget.RelativeLayout relatTitle;

  @NonNull
  public final android.widget.TextView tvQueryGame;

  @NonNull
  public final android.widget.TextView voucherSource;

  public ActivityCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar,
      android.widget.TextView bmcardBalance,
      android.widget.TextView bmcardExplain,
      android.widget.TextView bmcardGreamtype,
      android.widget.TextView bmcardIntroduce,
      android.widget.TextView bmcardTime,
      android.widget.TextView bmcardTotal,
      android.widget.TextView bmcardUsagetype,
      android.widget.TextView bmcardVipgarde,
      android.widget.LinearLayout linearCard,
      android.widget.LinearLayout linearExplain,
      android.widget.LinearLayout linearGreamtype,
      android.widget.LinearLayout linearIntroduce,
      android.widget.LinearLayout linearSource,
      android.widget.LinearLayout linearTime,
      android.widget.RelativeLayout relatFutitle,
      android.widget.RelativeLayout relatTitle,
      android.widget.TextView tvQueryGame,
      android.widget.TextView voucherSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.bmcardBalance = bmcardBalance;
    this.bmcardExplain = bmcardExplain;
    this.bmcardGreamtype = bmcardGreamtype;
    this.bmcardIntroduce = bmcardIntroduce;
    this.bmcardTime = bmcardTime;
    this.bmcardTotal = bmcardTotal;
    this.bmcardUsagetype = bmcardUsagetype;
    this.bmcardVipgarde = bmcardVipgarde;
    this.linearCard = linearCard;
    this.linearExplain = linearExplain;
    this.linearGreamtype = linearGreamtype;
    this.linearIntroduce = linearIntroduce;
    this.linearSource = linearSource;
    this.linearTime = linearTime;
    this.relatFutitle = relatFutitle;
    this.relatTitle = relatTitle;
    this.tvQueryGame = tvQueryGame;
    this.voucherSource = voucherSource;
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, null, false, component);
  }

  public static ActivityCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardDetailsBinding)bind(component, view, R.layout.activity_card_details);
  }
}
