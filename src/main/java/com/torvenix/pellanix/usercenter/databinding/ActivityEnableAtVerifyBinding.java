/*
 * Typed handles on the views of activity_enable_at_verify: an action bar, three RelativeLayout
 * rows, three ToggleButtons and four TextViews. The layout declares no bindable variables, so this
 * class only looks up views. The constructor stores each view once in a final field. Every bind
 * and inflate overload routes to ViewDataBinding's bind or inflateInternal with that layout
 * resource, using DataBindingUtil's default component when none is given.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.ToggleButton;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityEnableAtVerifyBinding extends ViewDataBinding {

    /**
     * All of these fields are non-null references fixed at construction, and no setter replaces
     * them.
     */
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final RelativeLayout layoutBargaining;
    @NonNull
    public final RelativeLayout layoutPriceReduction;
    @NonNull
    public final RelativeLayout layoutSmsRecall;
    @NonNull
    public final ToggleButton switchPhoneNumberCheck;
    @NonNull
    public final ToggleButton toggleBargaining;
    @NonNull
    public final ToggleButton togglePriceReduction;
    @NonNull
    public final TextView textBargaining;
    @NonNull
    public final TextView textPriceReduction;
    @NonNull
    public final TextView textSmsRecall;
    @NonNull
    public final TextView textTransactionSms;

    /**
     * Argument order matters. The subclass passes views from fixed slots of its bindings array in
     * exactly this order, so any reordering here must be mirrored there.
     */
    public ActivityEnableAtVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SyvimexActionBar actionBar, RelativeLayout layoutBargaining, RelativeLayout layoutPriceReduction
            , RelativeLayout layoutSmsRecall, ToggleButton switchPhoneNumberCheck, ToggleButton toggleBargaining
            , ToggleButton togglePriceReduction, TextView textBargaining, TextView textPriceReduction
            , TextView textSmsRecall, TextView textTransactionSms) {
        // Zero is the usual local field count here because there is nothing to observe, but the
        // value is taken from the caller.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.layoutBargaining = layoutBargaining;
        this.layoutPriceReduction = layoutPriceReduction;
        this.layoutSmsRecall = layoutSmsRecall;
        this.switchPhoneNumberCheck = switchPhoneNumberCheck;
        this.toggleBargaining = toggleBargaining;
        this.togglePriceReduction = togglePriceReduction;
        this.textBargaining = textBargaining;
        this.textPriceReduction = textPriceReduction;
        this.textSmsRecall = textSmsRecall;
        this.textTransactionSms = textTransactionSms;
    }

    /**
     * Binds to a view that already exists. A view from another layout fails the cast in the
     * overload below.
     */
    public static ActivityEnableAtVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is typed as Object here and is passed through as the binding component.
     */
    @Deprecated
    public static ActivityEnableAtVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEnableAtVerifyBinding)bind(component, view, R.layout.activity_enable_at_verify);
    }

    /**
     * root supplies layout parameters, and attachToRoot controls whether the result is also added
     * to root.
     */
    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEnableAtVerifyBinding)inflateInternal(inflater, R.layout.activity_enable_at_verify, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the root view carries no layout parameters from a container.
     */
    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEnableAtVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityEnableAtVerifyBinding)inflateInternal(inflater, R.layout.activity_enable_at_verify, null, false, component);
    }

}
