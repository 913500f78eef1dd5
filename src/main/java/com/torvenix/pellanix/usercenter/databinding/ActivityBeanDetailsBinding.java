/*
 * Holds typed references to the bean details screen's action bar and six text views, and offers
 * the static entry points that create this binding for layout activity_bean_details. Each inflate
 * or bind overload that takes no component fills in DataBindingUtil's default component. It then
 * forwards to the overload that does take one, which asks ViewDataBinding to inflate or attach the
 * layout and casts the result to this type. The constructor only stores views that a subclass has
 * already looked up, so the fields are set once and never reassigned.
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

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityBeanDetailsBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final TextView detailsTypeText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView rechargeTypeText;
    @NonNull
    public final TextView tradeNameText;
    @NonNull
    public final TextView tradeNoText;
    @NonNull
    public final TextView tradeTimeText;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register;
     * the implementation shown passes 0. The views arrive already resolved, and they must come in
     * exactly this parameter order, because several share the TextView type and a swap would
     * compile.
     */
    public ActivityBeanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar, TextView detailsTypeText, TextView moneyText, TextView rechargeTypeText
        , TextView tradeNameText, TextView tradeNoText, TextView tradeTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.detailsTypeText = detailsTypeText;
        this.moneyText = moneyText;
        this.rechargeTypeText = rechargeTypeText;
        this.tradeNameText = tradeNameText;
        this.tradeNoText = tradeNoText;
        this.tradeTimeText = tradeTimeText;
    }

    @NonNull
    public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the layout without a parent. The cast
        // succeeds only if the layout resolves to a binding of this type.
        return (ActivityBeanDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bean_details, null, false, component);
    }
    @NonNull
    public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBeanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to that parent.
        // Otherwise the root only supplies layout parameters.
        return (ActivityBeanDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bean_details, root, attachToRoot, component);
    }
    public static ActivityBeanDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBeanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from activity_bean_details instead of inflating a
        // new one. A view from another layout makes the cast fail.
        return (ActivityBeanDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_bean_details);
    }
}
