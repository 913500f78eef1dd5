/*
 * Exposes the views of the single game application layout as final fields: the action button, a
 * container frame, the game icon, a height-limited list and four text fields. It declares no
 * bindable variable, so it carries no model, and any content on these views is set through the
 * fields themselves. Instances come from inflate, which builds single_game_application, or from
 * bind, which wraps an existing hierarchy.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView;
import com.torvenix.pellanix.usercenter.R;

@SuppressWarnings("rawtypes")
abstract public class SingleGameApplicationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button btnAction;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final BmRoundCardImageView ivGameIcon;
    @NonNull
    public final MaxHeightRecyclerView recyclerView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvStatus;

    /**
     * Each reference is assigned once here. The concrete binding decides which views arrive and
     * the observable field count passed on.
     */
    public SingleGameApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Button btnAction, FrameLayout flContainer, BmRoundCardImageView ivGameIcon,
                                           MaxHeightRecyclerView recyclerView, TextView tvName, TextView tvSize,
                                           TextView tvTime, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.flContainer = flContainer;
        this.ivGameIcon = ivGameIcon;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component held by DataBindingUtil, so the result matches a binding made
        // through the deprecated overload with that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Creates the layout without a parent, so the root's own layout parameters are not
        // resolved against any container.
        return (SingleGameApplicationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.single_game_application, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SingleGameApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the new hierarchy is added to root before the binding is
        // returned.
        return (SingleGameApplicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.single_game_application, root, attachToRoot, bindingComponent);
    }

    public static SingleGameApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleGameApplicationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of single_game_application. The base class returns the binding
        // for that layout id, and this method casts it.
        return (SingleGameApplicationBinding)bind(bindingComponent, view, R.layout.single_game_application);
    }
}
