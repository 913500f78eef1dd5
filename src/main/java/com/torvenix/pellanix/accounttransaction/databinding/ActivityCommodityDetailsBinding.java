/*
 * Declares the binding for the activity_commodity_details layout. It holds the layout's views, the
 * bindable view-model and static factories. Every inflate and bind overload resolves to
 * inflateInternal or ViewDataBinding.bind with the same layout id. The component-free overloads
 * pass the default component from DataBindingUtil. setViewModel is left abstract for a concrete
 * subclass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityCommodityDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView detailRecyclerView;
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final TextView antiBeanText;
    @NonNull
    public final View viewLine;
    /**
     * Read by getViewModel. It changes only through a subclass's setViewModel.
     */
    @Bindable
    public CommodityDetailsViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass registers. The
     * views are stored in parameter order.
     */
    public ActivityCommodityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, CoordinatorLayout coordinatorLayout, RecyclerView detailRecyclerView, SyvimexActionBar actionBar, TextView antiBeanText, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.coordinatorLayout = coordinatorLayout;
        this.detailRecyclerView = detailRecyclerView;
        this.actionBar = actionBar;
        this.antiBeanText = antiBeanText;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable CommodityDetailsViewModel viewModel);

    @Nullable
    public CommodityDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component and the caller's root and attach choice.
     */
    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept so a specific binding component can be passed in. It never attaches to a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCommodityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommodityDetailsBinding>inflateInternal(inflater, R.layout.activity_commodity_details, root, attachToRoot, component);
    }

    /**
     * Binds an already-inflated view, using the default component.
     */
    public static ActivityCommodityDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommodityDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_commodity_details.
        return (ActivityCommodityDetailsBinding)bind(component, view, R.layout.activity_commodity_details);
    }
}
