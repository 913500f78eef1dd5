/*
 * Declares the typed view references for the activity_one_yuan_bought layout and the static entry
 * points that inflate or attach it. Callers use inflate to build a fresh view tree, or bind to
 * wrap a view already inflated from this layout. Both paths pass the layout id to ViewDataBinding,
 * and the concrete subclass fills these final fields through the constructor. Two of the fields
 * are nested bindings for included layouts rather than views. The constructor registers both with
 * this binding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;

public abstract class ActivityOneYuanBoughtBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final BmDetailProgressNewButton downloadButton;

  @NonNull
  public final BmAppInfoItemView appInfoItem;

  /**
   * A nested binding for the included gift item layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final ItemOneYuanVipGiftBinding vipGiftItem;

  @NonNull
  public final ImageView columnLineImage;

  @NonNull
  public final LinearLayout llParent;

  /**
   * A nested binding for the included failure layout, reached the same way as vipGiftItem.
   */
  @NonNull
  public final LayoutOneYuanBoughtFailBinding failLayout;

  @NonNull
  public final TextView tvBoughtHint;

  @NonNull
  public final TextView tvCdkHint;

  @NonNull
  public final TextView tvUseHint;

  public ActivityOneYuanBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, BmDetailProgressNewButton downloadButton,
      BmAppInfoItemView appInfoItem, ItemOneYuanVipGiftBinding vipGiftItem, ImageView columnLineImage,
      LinearLayout llParent, LayoutOneYuanBoughtFailBinding failLayout, TextView tvBoughtHint,
      TextView tvCdkHint, TextView tvUseHint) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
    // passes 2, one for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.downloadButton = downloadButton;
    this.appInfoItem = appInfoItem;
    this.vipGiftItem = vipGiftItem;
    // setContainedBinding makes this binding the container of the included one, so the included
    // binding's rebind requests go through this binding; failLayout is registered the same way
    // below.
    setContainedBinding(this.vipGiftItem);
    this.columnLineImage = columnLineImage;
    this.llParent = llParent;
    this.failLayout = failLayout;
    setContainedBinding(this.failLayout);
    this.tvBoughtHint = tvBoughtHint;
    this.tvCdkHint = tvCdkHint;
    this.tvUseHint = tvUseHint;
  }

  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_one_yuan_bought, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component, with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root gets no layout
    // parameters from a container until the caller adds it somewhere.
    return ViewDataBinding.<ActivityOneYuanBoughtBinding>inflateInternal(inflater, R.layout.activity_one_yuan_bought, null, false, component);
  }

  public static ActivityOneYuanBoughtBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneYuanBoughtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_one_yuan_bought.
    return (ActivityOneYuanBoughtBinding)bind(component, view, R.layout.activity_one_yuan_bought);
  }
}
