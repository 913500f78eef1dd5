/*
 * Abstract binding for the cash-coupon layout, with the layout's views as final fields and the
 * bound CouponPackageVM. Its static inflate and bind factories ask the data binding library for
 * the binding of R.layout.activity_cash_coupon and cast the result to this type. The
 * non-deprecated overloads forward to the deprecated ones with the default component. Subclasses
 * must implement setViewModel so that the model reaches the click handlers.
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
 * 现金券
 */
public abstract class ActivityCashCouponBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * The subclass's binding pass wires this view's click to the view model's couponRule.
     */
    @NonNull
    public final TextView leftText;
    /**
     * The subclass's binding pass wires this view's click to the view model's toUse.
     */
    @NonNull
    public final TextView rightText;
    @NonNull
    public final View viewLine;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Set by the subclass's setViewModel, which also schedules a rebind; assigning the field
     * directly skips that step.
     */
    @Bindable
    public CouponPackageVM mViewModel;

    /**
     * The caller has already found the views; _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    public ActivityCashCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar, MagicIndicator magicIndicator, TextView leftText, TextView rightText
        , View viewLine, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.leftText = leftText;
        this.rightText = rightText;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }
    /**
     * An implementation must store the model and request a rebind so the click listeners are
     * rebuilt.
     */
    public abstract void setViewModel(@Nullable CouponPackageVM viewModel);
    @Nullable
    public CouponPackageVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached, so the caller must add
        // it, for example with setContentView.
        return (ActivityCashCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cash_coupon, null, false, component);
    }
    @NonNull
    public static ActivityCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to the given parent.
        return (ActivityCashCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cash_coupon, root, attachToRoot, component);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static ActivityCashCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCashCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view.
        return (ActivityCashCouponBinding) ViewDataBinding.bind(component, view, R.layout.activity_cash_coupon);
    }
}
