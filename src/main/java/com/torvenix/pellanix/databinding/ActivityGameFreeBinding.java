/*
 * Binds the free-game screen layout, R.layout.activity_game_free, to typed view references. The
 * class holds final, non-null fields for the action bar, two LinearLayouts, a FrameLayout, a
 * RecyclerView and four TextViews, and the constructor assigns them. The static factories either
 * wrap an existing hierarchy or inflate a new one. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which cast the library's
 * ViewDataBinding result. No include is registered here, unlike the exchange-code binding.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityGameFreeBinding extends ViewDataBinding {

  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearActivityGame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvActivityRules;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvRechargeableCard;

  /**
   * The parameters arrive in the order that the subclass casts them from its slot array, so adding
   * a view means adding it here, as a field, and in that cast list.
   */
  public ActivityGameFreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, LinearLayout contentLayout, FrameLayout frameLayout,
      LinearLayout linearActivityGame, RecyclerView recyclerView, TextView tvActivityRules,
      TextView tvDetermine, TextView tvReceive, TextView tvRechargeableCard) {
    // The base class stores the root view and reserves _localFieldCount observable slots, which is
    // zero for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.linearActivityGame = linearActivityGame;
    this.recyclerView = recyclerView;
    this.tvActivityRules = tvActivityRules;
    this.tvDetermine = tvDetermine;
    this.tvReceive = tvReceive;
    this.tvRechargeableCard = tvRechargeableCard;
  }

  /**
   * Wraps a hierarchy that was already inflated from this layout.
   */
  public static ActivityGameFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameFreeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library resolves the binding class from the layout id; the cast narrows its
    // ViewDataBinding result.
    return (ActivityGameFreeBinding)bind(bindingComponent, view, R.layout.activity_game_free);
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and without attaching, leaving attachment to the caller.
    return (ActivityGameFreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_free, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGameFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only provides
    // the layout parameters.
    return (ActivityGameFreeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_free, root, attachToRoot, bindingComponent);
  }
}
