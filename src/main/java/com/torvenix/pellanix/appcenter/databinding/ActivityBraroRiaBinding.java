/*
 * Typed view holder for the activity_game_video layout that exposes the action bar, the
 * pull-to-refresh container and the list as final fields. Every static bind and inflate overload
 * passes that layout id to ViewDataBinding.bind or inflateInternal, which builds the matching
 * implementation subclass and returns it as this type. The overloads that take no component
 * argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Subclasses must locate the three views and pass them up, because this type holds the fields but
 * never looks views up itself.
 */
public abstract class ActivityBraroRiaBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The views arrive already found by the subclass; the int goes to ViewDataBinding as the count
     * of observed local fields, and the subclass passes 0.
     */
    public ActivityBraroRiaBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static ActivityBraroRiaBinding bind(@NonNull View view) {
        // Shortcut for the deprecated two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBraroRiaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBraroRiaBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_game_video layout, because the
        // layout id selects which binding class is created and the result is cast to this type.
        return (ActivityBraroRiaBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_video);
    }

    @NonNull
    public static ActivityBraroRiaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to viewGroup; when it is false,
        // viewGroup only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBraroRiaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBraroRiaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_video, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBraroRiaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is inflated detached and gets no layout
        // params from a parent.
        return (ActivityBraroRiaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_video, null, false, component);
    }
}
