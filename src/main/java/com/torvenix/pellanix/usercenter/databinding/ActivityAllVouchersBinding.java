/*
 * Declares the view fields of the all-vouchers layout and the static factories for its binding.
 * That layout has an action bar, a MagicIndicator above a ViewPager, two exchange text views and a
 * divider. bind wraps an already inflated view, and inflate builds one from
 * R.layout.activity_all_vouchers. The short overloads supply the default binding component and
 * delegate to the deprecated overloads, which call into ViewDataBinding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Exposes views only; no bindable variable is declared.
 */
public abstract class ActivityAllVouchersBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView exchangeCardText;

    @NonNull
    public final TextView exchangeVoucherText;

    /**
     * Typed as a plain View, so any view type in the layout can fill this slot.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Views arrive already resolved by the subclass; the order here is the order the subclass must
     * pass them in.
     */
    public ActivityAllVouchersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar
        , MagicIndicator magicIndicator
        , TextView exchangeCardText
        , TextView exchangeVoucherText
        , View divider
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.magicIndicator = magicIndicator;
        this.exchangeCardText = exchangeCardText;
        this.exchangeVoucherText = exchangeVoucherText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default binding component to wrap a view already inflated from
     * activity_all_vouchers.
     */
    public static ActivityAllVouchersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllVouchersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result.
        return (ActivityAllVouchersBinding)bind(bindingComponent, view, R.layout.activity_all_vouchers);
    }

    @NonNull
    public static ActivityAllVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAllVouchersBinding>inflateInternal(inflater, R.layout.activity_all_vouchers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllVouchersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the tree is returned detached and without parent-derived
        // layout params.
        return (ActivityAllVouchersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_vouchers, null, false, bindingComponent);
    }
}
