package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for fragment_app_details_strategy with a list inside a refresh container and no
 * variables.
 */
public abstract class FragmentAppDetailsStrategyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public FragmentAppDetailsStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the deprecated overloads below take an explicit
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the root is only used for layout params.
        return ViewDataBinding.<FragmentAppDetailsStrategyBinding>inflateInternal(inflater, R.layout.fragment_app_details_strategy, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppDetailsStrategyBinding>inflateInternal(inflater, R.layout.fragment_app_details_strategy, null, false, component);
    }

    public static FragmentAppDetailsStrategyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppDetailsStrategyBinding bind(@NonNull View view, @Nullable Object component) {
        // Fails when the view was not inflated from fragment_app_details_strategy, since the layout
        // tag on the view is checked.
        return (FragmentAppDetailsStrategyBinding)bind(component, view, R.layout.fragment_app_details_strategy);
    }
}
