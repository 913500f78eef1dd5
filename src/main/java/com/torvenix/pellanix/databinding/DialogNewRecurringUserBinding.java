/*
 * Declares the recurring user dialog binding, which holds seven views: title and content text, a
 * recycler view, a voucher button, an image container and image, and a close icon. The subclass
 * finds the views and passes them to the constructor, which stores each in a final field. Static
 * inflate overloads build the dialog_new_recurring_user layout through
 * ViewDataBinding.inflateInternal, and bind overloads attach to a view that already holds it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;

public abstract class DialogNewRecurringUserBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnGoVoucher;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView relativeRecurring;
    @NonNull
    public final RelativeLayout rlImg;
    @NonNull
    public final TextView titleTv;

    /**
     * Arguments are in alphabetical order by field name, not the order of the id table, so callers
     * must match this order.
     */
    public DialogNewRecurringUserBinding(Object bindingComponent, View root
        , int localFieldCount
        , Button btnGoVoucher
        , TextView contentTv
        , ImageView ivClose
        , RecyclerView recyclerView
        , ImageView relativeRecurring
        , RelativeLayout rlImg
        , TextView titleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnGoVoucher = btnGoVoucher;
        this.contentTv = contentTv;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.relativeRecurring = relativeRecurring;
        this.rlImg = rlImg;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null; attachToRoot chooses whether the new view joins it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_recurring_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewRecurringUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and not attached, so the caller adds the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_recurring_user, null, false, bindingComponent);
    }

    public static DialogNewRecurringUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewRecurringUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the inherited bind result to this binding type.
        return (DialogNewRecurringUserBinding)bind(bindingComponent, view, R.layout.dialog_new_recurring_user);
    }
}
