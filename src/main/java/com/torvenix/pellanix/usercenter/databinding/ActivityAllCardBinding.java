/*
 * Declares the view fields and the view model slot of the all-card layout, plus the static
 * factories that create its binding, either by wrapping an existing view or by inflating
 * R.layout.activity_all_card. The one-argument and three-argument forms fill in the default
 * binding component and delegate to the deprecated overloads, which call into ViewDataBinding. The
 * concrete subclass supplies setViewModel and passes the looked-up views into the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAllCardBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel, which also marks the binding dirty; getViewModel
     * returns it as stored, possibly null.
     */
    @Bindable
    public AllBmBeanCardVM mViewModel;

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView cardMoneyText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout linearSubmit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Receives views already resolved from the inflated tree; _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    public ActivityAllCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar
        , Button submitButton
        , TextView cardMoneyText
        , TextView tipText
        , LinearLayout linearSubmit
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.submitButton = submitButton;
        this.cardMoneyText = cardMoneyText;
        this.tipText = tipText;
        this.linearSubmit = linearSubmit;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable AllBmBeanCardVM viewModel);

    @Nullable
    public AllBmBeanCardVM getViewModel() {
        return mViewModel;
    }

    /**
     * Wraps a view that was already inflated from activity_all_card, using the default binding
     * component.
     */
    public static ActivityAllCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAllCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (ActivityAllCardBinding)bind(bindingComponent, view, R.layout.activity_all_card);
    }

    @NonNull
    public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAllCardBinding>inflateInternal(inflater, R.layout.activity_all_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAllCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same inflation as above with a null parent and attachToRoot false, but with an explicit
        // binding component.
        return (ActivityAllCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_card, null, false, bindingComponent);
    }
}
