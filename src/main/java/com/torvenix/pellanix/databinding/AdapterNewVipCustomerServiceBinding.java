/*
 * Declares the coupon list item binding: three views plus a bindable AwardBean. The concrete
 * subclass supplies the views and implements setAward, while getAward reads the shared mAward
 * field. Static inflate and bind overloads create or attach the binding for the
 * adapter_new_vip_customer_service layout. Where no component is given, they default to
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.bean.AwardBean;

public abstract class AdapterNewVipCustomerServiceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCoupon;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvInstructions;

    /**
     * Written by setAward in the subclass and returned by getAward; it stays null until an award
     * is set.
     */
    @Bindable
    public AwardBean mAward;

    public AdapterNewVipCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCoupon, TextView tvAmount, TextView tvInstructions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoupon = ivCoupon;
        this.tvAmount = tvAmount;
        this.tvInstructions = tvInstructions;
    }

    /**
     * Each subclass supplies the storage; the implementation in this package only assigns mAward.
     */
    public abstract void setAward(@Nullable AwardBean Award);

    @Nullable
    public AwardBean getAward() {
        return mAward;
    }

    @NonNull
    public static AdapterNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the generic return type of inflateInternal to this
        // binding.
        return ViewDataBinding.<AdapterNewVipCustomerServiceBinding>inflateInternal(inflater, R.layout.adapter_new_vip_customer_service, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attach, so the caller places the returned root.
        return ViewDataBinding.<AdapterNewVipCustomerServiceBinding>inflateInternal(inflater, R.layout.adapter_new_vip_customer_service, null, false, component);
    }

    public static AdapterNewVipCustomerServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNewVipCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view under this layout id, then casts it.
        return (AdapterNewVipCustomerServiceBinding)bind(component, view, R.layout.adapter_new_vip_customer_service);
    }
}
