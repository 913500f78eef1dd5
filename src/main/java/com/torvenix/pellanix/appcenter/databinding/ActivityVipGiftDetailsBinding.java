/*
 * Defines the view-binding type for the activity_vip_gift_details layout. It exposes seventeen
 * views as final fields: an action bar, a buy button, two LinearLayout containers, a
 * NestedScrollView and twelve TextViews. It also holds a bindable VipGiftDetailsVM. The short
 * inflate and bind methods fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads inflate or bind R.layout.activity_vip_gift_details through
 * ViewDataBinding. setVm is left to the subclass, which decides what assigning the view model
 * does.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.VipGiftDetailsVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityVipGiftDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView appGiftCode;

  @NonNull
  public final TextView appGiftCopy;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView giftDescMore;

  @NonNull
  public final TextView giftValidate;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView introduceTitle;

  @NonNull
  public final TextView itemGiftCount;

  @NonNull
  public final LinearLayout ordinaryGiftLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView validateTitle;

  @NonNull
  public final TextView vipGiftIdentity;

  @NonNull
  public final TextView vipGiftPrice;

  @NonNull
  public final LinearLayout vipGiftLayout;

  @Bindable
  public VipGiftDetailsVM mVm;

  /**
   * The parameter order is not the field order: itemGiftCount comes third and the two layouts
   * follow it. Callers pass views by position, and twelve of the parameters are TextView, so a
   * misplaced argument still compiles but stores the wrong view.
   */
  public ActivityVipGiftDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, Button buyButton, TextView itemGiftCount,
      LinearLayout ordinaryGiftLayout, LinearLayout vipGiftLayout, NestedScrollView nestedScrollView,
      TextView countTitle, TextView descTitle, TextView introduceTitle, TextView validateTitle,
      TextView appGiftCode, TextView appGiftCopy, TextView giftDescMore, TextView giftValidate,
      TextView vipGiftIdentity, TextView vipGiftPrice, TextView introduceText) {
    // super runs first and keeps the component and root. It uses _localFieldCount to size the
    // observed-field tracking before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.buyButton = buyButton;
    this.itemGiftCount = itemGiftCount;
    this.ordinaryGiftLayout = ordinaryGiftLayout;
    this.vipGiftLayout = vipGiftLayout;
    this.nestedScrollView = nestedScrollView;
    this.countTitle = countTitle;
    this.descTitle = descTitle;
    this.introduceTitle = introduceTitle;
    this.validateTitle = validateTitle;
    this.appGiftCode = appGiftCode;
    this.appGiftCopy = appGiftCopy;
    this.giftDescMore = giftDescMore;
    this.giftValidate = giftValidate;
    this.vipGiftIdentity = vipGiftIdentity;
    this.vipGiftPrice = vipGiftPrice;
    this.introduceText = introduceText;
  }

  /**
   * Declared abstract so that each subclass defines whether a new view model also marks bindings
   * dirty.
   */
  public abstract void setVm(@Nullable VipGiftDetailsVM vm);

  @Nullable
  public VipGiftDetailsVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVipGiftDetailsBinding bind(@NonNull View view) {
    // Works on a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id is what makes inflateInternal build this binding type. With
    // attachToRoot false, the caller still has to add the root to root.
    return ViewDataBinding.<ActivityVipGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_vip_gift_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached (null parent, attachToRoot false), so the caller must place the
    // returned root view itself.
    return ViewDataBinding.<ActivityVipGiftDetailsBinding>inflateInternal(inflater, R.layout.activity_vip_gift_details, null, false, component);
  }

  @Deprecated
  public static ActivityVipGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is given this layout's id, so a view from another layout does
    // not yield this type.
    return (ActivityVipGiftDetailsBinding)bind(component, view, R.layout.activity_vip_gift_details);
  }
}
