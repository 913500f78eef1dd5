package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

/**
 * Base binding for dialog_recurring_user, giving direct fields for the views it has ids for.
 */
public abstract class DialogRecurringUserBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.Button goVoucherButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public DialogRecurringUserBinding(Object bindingComponent, View root
        , int localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.Button goVoucherButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.goVoucherButton = goVoucherButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recurring_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_recurring_user, null, false, bindingComponent);
    }

    public static DialogRecurringUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecurringUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogRecurringUserBinding)bind(bindingComponent, view, R.layout.dialog_recurring_user);
    }
}
