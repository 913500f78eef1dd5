/*
 * Holds the view and bound data for the VIP introduction item: one view, introView, and a
 * VipIntroductionTextVo. Instances come from the inflate overloads, which default the component
 * through DataBindingUtil and inflate item_vip_introduction via ViewDataBinding, or from bind on a
 * view that is already inflated. Subclasses must implement setVipIntroduction, and the getter
 * returns the last value stored.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo;

public abstract class ItemVipIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final View introView;

  /**
   * Holds the last value passed to the subclass setter; it is null before any value is set.
   */
  @Bindable
  public VipIntroductionTextVo mVipIntroduction;

  /**
   * The subclass passes introView after finding it in the layout; the base constructor records the
   * component, the root and the observed-field count.
   */
  public ItemVipIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View introView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introView = introView;
  }

  public abstract void setVipIntroduction(@Nullable VipIntroductionTextVo vipIntroduction);

  @Nullable
  public VipIntroductionTextVo getVipIntroduction() {
    return mVipIntroduction;
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with a null parent, so the caller must add the root to a container.
    return ViewDataBinding.<ItemVipIntroductionBinding>inflateInternal(inflater, R.layout.item_vip_introduction, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipIntroductionBinding>inflateInternal(inflater, R.layout.item_vip_introduction, root, attachToRoot, component);
  }

  public static ItemVipIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class bind result for a view inflated from item_vip_introduction.
    return (ItemVipIntroductionBinding)bind(component, view, R.layout.item_vip_introduction);
  }
}
