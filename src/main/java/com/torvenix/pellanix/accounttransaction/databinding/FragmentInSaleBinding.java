/*
 * Declares the view fields of the fragment_in_sale layout, a RecyclerView and a
 * SmartRefreshLayout, plus static factories that inflate that layout or bind an existing view. The
 * component-less factories pass DataBindingUtil's default component on to their deprecated
 * counterparts, which call into ViewDataBinding. The concrete subclass finds the views in its slot
 * array and passes them to this constructor.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentInSaleBinding extends ViewDataBinding {


    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;


    /**
     * Both views are final and are received already cast, so they stay fixed for the binding's
     * life.
     */
    public FragmentInSaleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


    @NonNull
    public static FragmentInSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root argument only contributes layout parameters; with true
        // the tree is added to it.
        return ViewDataBinding.<FragmentInSaleBinding>inflateInternal(inflater, R.layout.fragment_in_sale, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentInSaleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInSaleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, leaving the caller to attach the returned root.
        return ViewDataBinding.<FragmentInSaleBinding>inflateInternal(inflater, R.layout.fragment_in_sale, null, false, component);
    }
    public static FragmentInSaleBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentInSaleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_in_sale.
        return (FragmentInSaleBinding)bind(component, view, R.layout.fragment_in_sale);
    }

}
