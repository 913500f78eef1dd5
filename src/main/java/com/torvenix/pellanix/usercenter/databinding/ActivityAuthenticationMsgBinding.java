/*
 * Declares the view fields of the authentication-message layout (an action bar and three text
 * views for message, hint and action) and the static factories that build its binding from
 * R.layout.activity_authentication_msg. The bind overloads wrap an existing view, and the inflate
 * overloads create a new tree. The short forms supply the default binding component and delegate
 * to the deprecated forms, which call into ViewDataBinding.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

/**
 * Exposes views only; no bindable variable is declared.
 */
public abstract class ActivityAuthenticationMsgBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView actionText;

    /**
     * The subclass passes views in this order after resolving them from the inflated tree.
     */
    public ActivityAuthenticationMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SyvimexActionBar actionBar
        , TextView messageText
        , TextView hintText
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.messageText = messageText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

    /**
     * Wraps a view already inflated from activity_authentication_msg, using the default component.
     */
    public static ActivityAuthenticationMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthenticationMsgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result.
        return (ActivityAuthenticationMsgBinding)bind(bindingComponent, view, R.layout.activity_authentication_msg);
    }

    @NonNull
    public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAuthenticationMsgBinding>inflateInternal(inflater, R.layout.activity_authentication_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthenticationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the tree is detached and gets no parent-derived layout
        // params.
        return (ActivityAuthenticationMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_authentication_msg, null, false, bindingComponent);
    }
}
