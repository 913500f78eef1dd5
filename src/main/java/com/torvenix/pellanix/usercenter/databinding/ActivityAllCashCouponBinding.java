/*
 * Declares the view fields of the all-cash-coupon layout (action bar, refresh layout and list) and
 * the static factories that build its binding from R.layout.activity_all_cash_coupon. The bind
 * overloads wrap an existing view, and the inflate overloads create a new tree. The short forms
 * insert the default binding component and delegate to the deprecated forms, which call into
 * ViewDataBinding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * No bindable variable is declared, so this binding only exposes views.
 */
public abstract class ActivityAllCashCouponBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Receives views already resolved from the inflated tree by the subclass; _localFieldCount is
     * passed straight to ViewDataBinding.
     */
    public ActivityAllCashCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Wraps a view already inflated from activity_all_cash_coupon, using the default binding
     * component.
     */
    public static ActivityAllCashCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllCashCouponBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result.
        return (ActivityAllCashCouponBinding)bind(bindingComponent, view, R.layout.activity_all_cash_coupon);
    }

    @NonNull
    public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAllCashCouponBinding>inflateInternal(inflater, R.layout.activity_all_cash_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllCashCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same parentless inflation, with an explicit binding component.
        return (ActivityAllCashCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_cash_coupon, null, false, bindingComponent);
    }
}
