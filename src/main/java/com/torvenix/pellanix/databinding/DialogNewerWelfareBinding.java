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
 * Base binding for dialog_newer_welfare, giving direct fields for the views it has ids for.
 */
public abstract class DialogNewerWelfareBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView couponTitle;
    @NonNull
    public final android.widget.ImageView rechargeableCardIcon;
    @NonNull
    public final android.widget.TextView rechargeableCardName;
    @NonNull
    public final android.widget.TextView rechargeableCardTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerOldView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout welfareLayout;
    @NonNull
    public final android.widget.RelativeLayout welfareOldLayout;
    @NonNull
    public final android.widget.Button wellButton;
    @NonNull
    public final android.widget.Button wellOldButton;

    public DialogNewerWelfareBinding(Object bindingComponent, View root
        , int localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.TextView couponTitle
        , android.widget.ImageView rechargeableCardIcon
        , android.widget.TextView rechargeableCardName
        , android.widget.TextView rechargeableCardTitle
        , androidx.recyclerview.widget.RecyclerView recyclerOldView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout welfareLayout
        , android.widget.RelativeLayout welfareOldLayout
        , android.widget.Button wellButton
        , android.widget.Button wellOldButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.couponTitle = couponTitle;
        this.rechargeableCardIcon = rechargeableCardIcon;
        this.rechargeableCardName = rechargeableCardName;
        this.rechargeableCardTitle = rechargeableCardTitle;
        this.recyclerOldView = recyclerOldView;
        this.recyclerView = recyclerView;
        this.welfareLayout = welfareLayout;
        this.welfareOldLayout = welfareOldLayout;
        this.wellButton = wellButton;
        this.wellOldButton = wellOldButton;
    }

    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_welfare, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_welfare, null, false, bindingComponent);
    }

    public static DialogNewerWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewerWelfareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogNewerWelfareBinding)bind(bindingComponent, view, R.layout.dialog_newer_welfare);
    }
}
