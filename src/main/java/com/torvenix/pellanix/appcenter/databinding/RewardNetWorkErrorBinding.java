/*
 * Exposes the three views of the network-error layout, a message text, a retry text and the root
 * linear layout, and builds an instance by inflating R.layout.reward_net_work_error or by binding
 * an existing view of that layout. Each entry point reaches ViewDataBinding.bind or
 * inflateInternal with that layout id and casts the result to this type. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the versions that
 * accept one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * 网络错误布局 DataBinding 绑定类
 */
public abstract class RewardNetWorkErrorBinding extends ViewDataBinding {




    @NonNull
    public final TextView showMessageText;


    @NonNull
    public final TextView retryText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Takes the views in the order message, retry, root; a subclass must pass its cast slots in
     * exactly this order or fields receive the wrong views.
     */
    public RewardNetWorkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView showMessageText
        , TextView retryText
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showMessageText = showMessageText;
        this.retryText = retryText;
        this.rootLayout = rootLayout;

    }
    /**
     * The view must be the root of an inflated reward_net_work_error layout for the lookup to
     * return this type.
     */
    public static RewardNetWorkErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardNetWorkErrorBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast holds only if the binding resolved for this layout id is a
        // RewardNetWorkErrorBinding.
        return (RewardNetWorkErrorBinding) bind(component, view, R.layout.reward_net_work_error);
    }

    @Deprecated
    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RewardNetWorkErrorBinding) inflateInternal(inflater, R.layout.reward_net_work_error, root, attachToRoot, component);
    }

    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardNetWorkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and must be added
        // to a container by the caller.
        return (RewardNetWorkErrorBinding) inflateInternal(inflater, R.layout.reward_net_work_error, null, false, component);
    }
}
