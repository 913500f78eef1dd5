/*
 * Typed view holder for the activity_game_mod layout that exposes the action bar, the list and the
 * pull-to-refresh container as final fields. Every static entry point ends in ViewDataBinding.bind
 * or inflateInternal with this layout id, and that call creates the implementation subclass which
 * finds the views. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent().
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
 * Only holds the three views; the subclass finds them and supplies them through the constructor.
 */
public abstract class ActivityGameModBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameter order (action bar, list, refresh layout) differs from the slot order in the
     * subclass, which reorders the slots when it calls this constructor.
     */
    public ActivityGameModBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static ActivityGameModBinding bind(@NonNull View view) {
        // Delegates to the deprecated two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameModBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameModBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_game_mod layout; the layout id picks
        // the binding, and the cast assumes this type.
        return (ActivityGameModBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_mod);
    }

    @NonNull
    public static ActivityGameModBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // When attachToRoot is true the result is already a child of viewGroup; otherwise
        // viewGroup only shapes the layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameModBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGameModBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_mod, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameModBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent with attachToRoot false yields a detached root without parent layout params.
        return (ActivityGameModBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_mod, null, false, component);
    }
}
