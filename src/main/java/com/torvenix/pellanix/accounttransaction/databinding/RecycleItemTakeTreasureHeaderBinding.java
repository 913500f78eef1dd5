/*
 * Declares the view handles and the bindable TreasureHeaderModel for the take-treasure header row.
 * It also provides static entry points that either inflate that layout or attach to a view already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id, using DataBindingUtil's default component when none is given. A
 * concrete subclass supplies setTreasureHeaderModel and the rebinding logic.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel;

public abstract class RecycleItemTakeTreasureHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyInfoText;

  @NonNull
  public final FrameLayout containerFL;

  @NonNull
  public final ImageView goIv;

  @NonNull
  public final LinearLayout llHeaderBuynumDesc;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView periodTitleTv;

  @NonNull
  public final TextView redRemindText;

  @NonNull
  public final TextView stateTv;

  /**
   * Holds the model last passed to setTreasureHeaderModel. The getter returns it as is, and it may
   * be null.
   */
  @Bindable
  public TreasureHeaderModel mTreasureHeaderModel;

  /**
   * The subclass looks up the views before passing them in. _localFieldCount tells the base class
   * how many observables that subclass may register.
   */
  public RecycleItemTakeTreasureHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buyInfoText, FrameLayout containerFL, ImageView goIv,
      LinearLayout llHeaderBuynumDesc, TextView periodText, TextView periodTitleTv,
      TextView redRemindText, TextView stateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyInfoText = buyInfoText;
    this.containerFL = containerFL;
    this.goIv = goIv;
    this.llHeaderBuynumDesc = llHeaderBuynumDesc;
    this.periodText = periodText;
    this.periodTitleTv = periodTitleTv;
    this.redRemindText = redRemindText;
    this.stateTv = stateTv;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setTreasureHeaderModel(@Nullable TreasureHeaderModel treasureHeaderModel);

  @Nullable
  public TreasureHeaderModel getTreasureHeaderModel() {
    return mTreasureHeaderModel;
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters. When attachToRoot is true, root also becomes the parent of
    // the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecycleItemTakeTreasureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecycleItemTakeTreasureHeaderBinding>inflateInternal(inflater, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_header, null, false, component);
  }

  /**
   * Builds the binding around a view already inflated from the header layout, instead of inflating
   * a new one.
   */
  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemTakeTreasureHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecycleItemTakeTreasureHeaderBinding)bind(component, view, com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_header);
  }
}
