/*
 * Exposes the two views of the load-failure layout, the retry text and the root linear layout, as
 * typed fields, and builds an instance either by inflating R.layout.reward_load_failure or by
 * binding a view that already holds that layout. Every entry point ends in ViewDataBinding.bind or
 * inflateInternal with that layout id, and the result is cast to this type. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the ones that
 * take it.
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
 * 加载失败布局 DataBinding 绑定类
 */
public abstract class RewardLoadFailureBinding extends ViewDataBinding {




    @NonNull
    public final TextView retryText;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores the view references handed over by a subclass after it has mapped the layout; the
     * local field count goes to ViewDataBinding unchanged.
     */
    public RewardLoadFailureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView retryText
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryText = retryText;
        this.rootLayout = rootLayout;

    }
    /**
     * The view must be the root of an inflated reward_load_failure layout for the lookup to yield
     * this type.
     */
    public static RewardLoadFailureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardLoadFailureBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast holds only if the binding resolved for this layout id is a
        // RewardLoadFailureBinding.
        return (RewardLoadFailureBinding) bind(component, view, R.layout.reward_load_failure);
    }

    @Deprecated
    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RewardLoadFailureBinding) inflateInternal(inflater, R.layout.reward_load_failure, root, attachToRoot, component);
    }

    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardLoadFailureBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return (RewardLoadFailureBinding) inflateInternal(inflater, R.layout.reward_load_failure, null, false, component);
    }
}
