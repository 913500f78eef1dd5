/*
 * Abstract binding for the cancel_transaction_pop layout, holding its RecyclerView and a
 * completion TextView. Its static methods inflate the layout or bind an existing view, and return
 * the result cast to this type.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class CancelTransactionPopBinding extends ViewDataBinding {
    @NonNull
    public final TextView completeText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views arrive in the order recyclerView then completeText. _localFieldCount is the number of
     * observable slots the subclass tracks.
     */
    public CancelTransactionPopBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView completeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.completeText = completeText;
    }
    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
        // to the deprecated forms below.
        return CancelTransactionPopBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater) {
        return CancelTransactionPopBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated layout is returned unattached.
        return (CancelTransactionPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cancel_transaction_pop, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CancelTransactionPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root.
        return (CancelTransactionPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cancel_transaction_pop, root, attachToRoot, bindingComponent);
    }
    public static CancelTransactionPopBinding bind(@NonNull View view) {
        return CancelTransactionPopBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CancelTransactionPopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from cancel_transaction_pop; the layout id selects which
        // binding to build.
        return (CancelTransactionPopBinding)bind(bindingComponent, view, R.layout.cancel_transaction_pop);
    }
}
