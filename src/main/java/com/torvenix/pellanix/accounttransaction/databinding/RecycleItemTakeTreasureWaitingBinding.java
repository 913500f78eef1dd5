/*
 * Declares the view handles and the bindable TakeTreasureBean for the waiting take-treasure row.
 * It also provides static entry points that inflate that layout or attach to a view already
 * inflated from it. Each inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with the same layout id, using DataBindingUtil's default component unless one is passed in.
 * A concrete subclass implements setTakeTreasureBean and binds the bean to these views.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.bean.TakeTreasureBean;

public abstract class RecycleItemTakeTreasureWaitingBinding extends ViewDataBinding {
  @NonNull
  public final TextView bmbText;

  @NonNull
  public final TextView buyNumText;

  @NonNull
  public final Guideline centerLine;

  /**
   * Typed as a plain View, so only View methods can be called on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline guildLine;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CardView iconViewFL;

  @NonNull
  public final TextView idText;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the bean last given to setTakeTreasureBean. It may be null, and the getter returns it
   * unchanged.
   */
  @Bindable
  public TakeTreasureBean mTakeTreasureBean;

  /**
   * The subclass maps these views from the layout and passes them in this parameter order.
   * _localFieldCount tells the base class how many observables the subclass may register.
   */
  public RecycleItemTakeTreasureWaitingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bmbText, TextView buyNumText, Guideline centerLine,
      View divider, ProgressBar progressBar, Guideline guildLine, ImageView iconView,
      CardView iconViewFL, TextView idText, RelativeLayout ll, TextView nameText,
      TextView nickName, TextView stateText, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmbText = bmbText;
    this.buyNumText = buyNumText;
    this.centerLine = centerLine;
    this.divider = divider;
    this.progressBar = progressBar;
    this.guildLine = guildLine;
    this.iconView = iconView;
    this.iconViewFL = iconViewFL;
    this.idText = idText;
    this.ll = ll;
    this.nameText = nameText;
    this.nickName = nickName;
    this.stateText = stateText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the bean and request a rebind. Null is accepted.
   */
  public abstract void setTakeTreasureBean(@Nullable TakeTreasureBean takeTreasureBean);

  @Nullable
  public TakeTreasureBean getTakeTreasureBean() {
    return mTakeTreasureBean;
  }

  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters. When attachToRoot is true, root also becomes the parent of
    // the new row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component and inflates the waiting layout by its id. The non-deprecated
    // overloads above route here with the default component.
    return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_waiting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecycleItemTakeTreasureWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleItemTakeTreasureWaitingBinding>inflateInternal(inflater, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_waiting, null, false, component);
  }

  /**
   * Builds the binding around a view already inflated from the waiting layout, instead of
   * inflating a new one.
   */
  public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureWaitingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecycleItemTakeTreasureWaitingBinding)bind(component, view, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_waiting);
  }
}
