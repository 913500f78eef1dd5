/*
 * Declares the typed binding for the closed-list fragment layout, exposing its RecyclerView and
 * SmartRefreshLayout as final fields. It has no bindable variable, so callers only get view
 * references. Its static bind and inflate overloads all route to the base class with this layout's
 * resource ID.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentClosedBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass passes 0 for _localFieldCount because nothing here is observed.
     */
    public FragmentClosedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Supplies DataBindingUtil's default component, which may be null.
     */
    public static FragmentClosedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentClosedBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's ID to the base class so the matching implementation is created. The
        // cast expects that implementation to extend this class.
        return (FragmentClosedBinding)bind(component, view, R.layout.fragment_closed);
    }

    @NonNull
    public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component fallback as bind(View).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attachment and fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns the root unattached and without parent layout params.
        return inflate(inflater, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; inflateInternal inflates this layout ID and returns
        // its binding.
        return (FragmentClosedBinding)inflateInternal(inflater, R.layout.fragment_closed, root, attachToRoot, component);
    }
}
