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
 * Base binding for dialog_newer_expire_welfare, giving direct fields for the views it has ids for.
 */
public abstract class DialogNewerExpireWelfareBinding extends ViewDataBinding {

    // views

    public DialogNewerExpireWelfareBinding(Object bindingComponent, View root
        , int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_expire_welfare, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogNewerExpireWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_newer_expire_welfare, null, false, bindingComponent);
    }

    public static DialogNewerExpireWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewerExpireWelfareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogNewerExpireWelfareBinding)bind(bindingComponent, view, R.layout.dialog_newer_expire_welfare);
    }
}
