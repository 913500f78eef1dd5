/*
 * Declares the view fields of the rebate application layout, including the binding of an included
 * single-game application layout. It also provides factories that inflate fragment_rebate_apply or
 * bind to a root that is already inflated. Overloads without a component argument forward with
 * DataBindingUtil's default component.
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

import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRebateApplyBinding extends ViewDataBinding {

    @NonNull
    public final SingleGameApplicationBinding singleGameApplication;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Takes the views and the included binding that the concrete subclass already found in the
     * tree.
     */
    public FragmentRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SingleGameApplicationBinding singleGameApplication
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.singleGameApplication = singleGameApplication;
                    // Ties the included binding to this one, so its pending bindings are run
                    // through this binding rather than on their own.
                    setContainedBinding(this.singleGameApplication);
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
            }

            @NonNull
            public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
        attachToParent) {
            return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
            }
            @NonNull
            public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }
            @NonNull
            @Deprecated
            public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
        attachToParent, @Nullable Object bindingComponent) {
            // Inflates by layout id; the cast holds only because this layout id produces this
            // binding type.
            return (FragmentRebateApplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rebate_apply, root, attachToParent, bindingComponent);
            }
            @NonNull
            @Deprecated
            public static FragmentRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
        bindingComponent) {
            return (FragmentRebateApplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rebate_apply, null, false, bindingComponent);
            }
    public static FragmentRebateApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRebateApplyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Reuses a tree that is already inflated; view should be the root of fragment_rebate_apply.
    return (FragmentRebateApplyBinding)bind(bindingComponent, view, R.layout.fragment_rebate_apply);
    }
}
