/*
 * Binds the exchange-code screen layout, R.layout.activity_game_exchange_code, to typed view
 * references. The class keeps non-null handles to the action bar, the included info binding, two
 * RelativeLayouts and eight TextViews. Its static bind and inflate factories either wrap an
 * existing hierarchy or inflate a new one. The overloads without a component pass
 * DataBindingUtil's default component into the deprecated overloads, which cast the
 * ViewDataBinding that the library returns. The constructor also registers the included binding,
 * so changes inside that binding reach this one.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityGameExchangeCodeBinding extends ViewDataBinding {

  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * Holds the nested binding for the included info layout, not a plain view; the subclass forwards
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final IncludeGameExchangeCodeInfoBinding includeInfo;

  @NonNull
  public final RelativeLayout relativeFreeDelivery;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvActivityRules;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDownloadGame;

  @NonNull
  public final TextView tvExchangeCode;

  @NonNull
  public final TextView tvGoMyGift;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvRechargeableCard;

  @NonNull
  public final TextView tvRechargeableCardName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
   * passes 1 so that includeInfo can be watched in slot 0.
   */
  public ActivityGameExchangeCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar,
      IncludeGameExchangeCodeInfoBinding includeInfo, RelativeLayout relativeFreeDelivery,
      RelativeLayout relativeLayout, TextView tvActivityRules, TextView tvCopy,
      TextView tvDownloadGame, TextView tvExchangeCode, TextView tvGoMyGift,
      TextView tvInstructions, TextView tvRechargeableCard, TextView tvRechargeableCardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.includeInfo = includeInfo;
    // Reads this.includeInfo, so it must stay after that assignment; it registers the include as a
    // watched child of this binding.
    setContainedBinding(this.includeInfo);
    this.relativeFreeDelivery = relativeFreeDelivery;
    this.relativeLayout = relativeLayout;
    this.tvActivityRules = tvActivityRules;
    this.tvCopy = tvCopy;
    this.tvDownloadGame = tvDownloadGame;
    this.tvExchangeCode = tvExchangeCode;
    this.tvGoMyGift = tvGoMyGift;
    this.tvInstructions = tvInstructions;
    this.tvRechargeableCard = tvRechargeableCard;
    this.tvRechargeableCardName = tvRechargeableCardName;
  }

  /**
   * Wraps a hierarchy that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityGameExchangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameExchangeCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library looks up the binding class by the layout id and returns it as ViewDataBinding,
    // hence the cast.
    return (ActivityGameExchangeCodeBinding)bind(bindingComponent, view, R.layout.activity_game_exchange_code);
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must attach the root itself,
    // for example through setContentView.
    return (ActivityGameExchangeCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_exchange_code, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGameExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies the layout parameters.
    return (ActivityGameExchangeCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_exchange_code, root, attachToRoot, bindingComponent);
  }
}
