/*
 * Declares the typed handles for the fragment_app_common layout, a RecyclerView and a
 * SmartRefreshLayout, plus one bindable variable, vm, of type AppCommonVM. The inflate and bind
 * overloads build or wrap that layout through ViewDataBinding, using the default component unless
 * one is passed in. The subclass supplies the views and implements setVm.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.AppCommonVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAppCommonBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Null until setVm is called; the implementation's setVm only assigns this field.
     */
    @Bindable
    public AppCommonVM vm;

    public FragmentAppCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Also reached through setVariable when the id is BR.vm.
     */
    public abstract void setVm(@Nullable AppCommonVM vm);

    @Nullable
    public AppCommonVM getVm() {
        return vm;
    }

    @NonNull
    public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppCommonBinding>inflateInternal(inflater, R.layout.fragment_app_common, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root is returned detached.
        return ViewDataBinding.<FragmentAppCommonBinding>inflateInternal(inflater, R.layout.fragment_app_common, null, false, component);
    }

    public static FragmentAppCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_app_common.
        return (FragmentAppCommonBinding)bind(component, view, R.layout.fragment_app_common);
    }
}
