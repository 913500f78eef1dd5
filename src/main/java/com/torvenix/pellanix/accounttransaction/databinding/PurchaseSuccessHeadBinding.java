/*
 * Abstract binding for the purchase_success_head layout. It exposes title, detail and status
 * TextViews and a bindable TransactionDetailViewModel, which the concrete subclass turns into text
 * on those views. All static inflate and bind overloads reduce to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.purchase_success_head. DataBindingUtil's default component
 * is filled in when the caller gives none.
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

import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;
import com.torvenix.pellanix.accounttransaction.R;

public abstract class PurchaseSuccessHeadBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView statusView;

    /**
     * Setting this field directly skips the dirty flag and rebind done by the subclass's
     * setViewModel, so the three texts would not change.
     */
    @Bindable
    public TransactionDetailViewModel viewModel;

    public PurchaseSuccessHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, TextView detailView, TextView statusView) {
        // The subclass passes 1 here because it watches one observable field, the view model's
        // observable.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }

    public abstract void setViewModel(@Nullable TransactionDetailViewModel viewModel);

    @Nullable
    public TransactionDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and the four-argument form, inflating under the given parent
        // and attaching only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PurchaseSuccessHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PurchaseSuccessHeadBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout; the cast relies on data binding
        // returning the matching concrete class.
        return (PurchaseSuccessHeadBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.purchase_success_head);
    }

    @Deprecated
    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Both deprecated inflate forms call inflateInternal with the layout id; the
        // non-deprecated ones only add the default component.
        return (PurchaseSuccessHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.purchase_success_head, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PurchaseSuccessHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (PurchaseSuccessHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.purchase_success_head,
                                    null, false, component);
    }

}
