/*
 * Declares the typed binding for the already-purchased fragment layout. It exposes a RecyclerView,
 * a SmartRefreshLayout and two TextViews as final fields and holds the bindable view model. Its
 * static bind and inflate overloads all lead into the base class with this layout's resource ID.
 * The concrete subclass supplies setViewModel and the logic that copies view-model text into the
 * two TextViews.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAlreadyPurchasedBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The subclass writes this in setViewModel, which also marks it dirty. Assigning the public
     * field directly skips that step, so the views would keep their old text.
     */
    @Bindable
    public AlreadyPurchasedViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable slots the base class tracks; the subclass passes
     * 2, one for each LiveData text.
     */
    public FragmentAlreadyPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable AlreadyPurchasedViewModel viewModel);


  @Nullable
  public AlreadyPurchasedViewModel getViewModel() {
    return mViewModel;
  }

    /**
     * Uses the process-wide default component held by DataBindingUtil, which may be null.
     */
    public static FragmentAlreadyPurchasedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentAlreadyPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class with this layout's ID, so the registered mapper creates the
        // matching implementation. The cast assumes that implementation extends this class.
        return (FragmentAlreadyPurchasedBinding)bind(component, view, R.layout.fragment_already_purchased);
    }

    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, the same way bind(View) does.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same default-component fallback, but keeps the caller's choice of parent and attachment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the inflated root is returned unattached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false, component);
    }

    /**
     * This method receives DataBindingComponent instance as type, Deprecated.
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static FragmentAlreadyPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here; inflateInternal inflates this layout ID and builds its
        // binding.
        return (FragmentAlreadyPurchasedBinding)inflateInternal(inflater, R.layout.fragment_already_purchased, root, attachToRoot, component);
    }
}
