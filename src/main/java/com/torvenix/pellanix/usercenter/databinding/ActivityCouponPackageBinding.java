/*
 * Abstract binding for the coupon-package layout, exposing its views, including viewCard, and the
 * bound CouponPackageVM. The static inflate and bind methods go through the data binding library
 * with R.layout.activity_coupon_package and cast the result to this type. The overloads without a
 * component argument supply the default component. The concrete subclass must implement
 * setViewModel to store the model and trigger a pass that attaches the click handlers.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 优惠券
 */
public abstract class ActivityCouponPackageBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Its click is routed to the view model's couponRule in the subclass's binding pass.
     */
    @NonNull
    public final TextView leftText;
    /**
     * Its click is routed to the view model's toUse in the subclass's binding pass.
     */
    @NonNull
    public final TextView rightText;
    @NonNull
    public final View viewCard;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Written by the subclass's setViewModel together with a rebind request; setting the field
     * directly does not rebind.
     */
    @Bindable
    public CouponPackageVM mViewModel;

    /**
     * The views arrive already resolved; _localFieldCount is the number of observable fields the
     * subclass tracks.
     */
    public ActivityCouponPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar, MagicIndicator magicIndicator, TextView leftText, TextView rightText
        , View viewCard, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.leftText = leftText;
        this.rightText = rightText;
        this.viewCard = viewCard;
        this.viewPager = viewPager;
    }
    /**
     * The implementation must store the model and schedule a rebind so the listeners pick up the
     * new model.
     */
    public abstract void setViewModel(@Nullable CouponPackageVM viewModel);
    @Nullable
    public CouponPackageVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root in the view tree.
        return (ActivityCouponPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_package, null, false, component);
    }
    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is added to the given parent during inflation.
        return (ActivityCouponPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_package, root, attachToRoot, component);
    }
    /**
     * Binds an existing view from this layout, using the default component.
     */
    public static ActivityCouponPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCouponPackageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library creates for the view.
        return (ActivityCouponPackageBinding) ViewDataBinding.bind(component, view, R.layout.activity_coupon_package);
    }
}
