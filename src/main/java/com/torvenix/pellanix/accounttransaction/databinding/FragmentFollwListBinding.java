/*
 * Declares the typed binding for the fragment_follw_list layout, which exposes its RecyclerView
 * and SmartRefreshLayout as final fields and has no bindable variable. The static bind and inflate
 * overloads supply the default component where none is given and hand this layout's resource ID to
 * the base class. The base class then builds the implementation registered for that layout.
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

public abstract class FragmentFollwListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * _localFieldCount tells the base class how many observable slots to track; with no variable
     * declared here, there is nothing for it to observe through this class.
     */
    public FragmentFollwListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses DataBindingUtil's process-wide default component, which may be null.
     */
    public static FragmentFollwListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentFollwListBinding bind(@NonNull View view, @Nullable Object component) {
        // Gives the base class this layout's ID so it can build the matching binding. The cast
        // assumes the result extends this class.
        return (FragmentFollwListBinding)bind(component, view, R.layout.fragment_follw_list);
    }

    @NonNull
    public static FragmentFollwListBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component in the same way as bind(View).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFollwListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Leaves the caller's parent and attach choice intact and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentFollwListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields an unattached root that gets no layout params from a
        // parent.
        return inflate(inflater, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentFollwListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads arrive here; inflateInternal inflates this layout ID and creates
        // its binding.
        return (FragmentFollwListBinding)inflateInternal(inflater, R.layout.fragment_follw_list, root, attachToRoot, component);
    }
}
