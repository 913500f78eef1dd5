/*
 * Declares the VIP customer service dialog binding with eleven typed views: close and header
 * icons, a content container, a recycler view and seven text views. It has no bindable variable,
 * so callers fill the views through the public fields. Static inflate overloads build
 * dialog_new_vip_customer_service through ViewDataBinding.inflateInternal, and bind overloads cast
 * the binding found for an existing view. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.R;

public abstract class DialogNewVipCustomerServiceBinding extends ViewDataBinding {

    /**
     * Each field is final and set once by the constructor from the view the subclass located.
     */
    @NonNull
    public final AppCompatImageView ivCloseIcon;

    @NonNull
    public final AppCompatImageView ivHeaderIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final AppCompatTextView tvButton;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final AppCompatTextView tvLabel;

    @NonNull
    public final TextView tvFooter;

    /**
     * Arguments follow field declaration order. A subclass must pass them in exactly this order,
     * because several share a type, such as tvSubtitle and tvNote, and a swap would still compile.
     */
    public DialogNewVipCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivCloseIcon, AppCompatImageView ivHeaderIcon, LinearLayout llContent,
            RecyclerView recyclerView, AppCompatTextView tvTitle, TextView tvSubtitle, TextView tvNote,
            AppCompatTextView tvButton, TextView tvValue, AppCompatTextView tvLabel, TextView tvFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseIcon = ivCloseIcon;
        this.ivHeaderIcon = ivHeaderIcon;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.tvButton = tvButton;
        this.tvValue = tvValue;
        this.tvLabel = tvLabel;
        this.tvFooter = tvFooter;
    }

    @NonNull
    public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type; root may be
        // null.
        return ViewDataBinding.<DialogNewVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_new_vip_customer_service, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewVipCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attach, so the caller adds the returned root view.
        return ViewDataBinding.<DialogNewVipCustomerServiceBinding>inflateInternal(inflater, R.layout.dialog_new_vip_customer_service, null, false, component);
    }

    public static DialogNewVipCustomerServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewVipCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the inherited lookup for this layout to this binding type.
        return (DialogNewVipCustomerServiceBinding)bind(component, view, R.layout.dialog_new_vip_customer_service);
    }
}
