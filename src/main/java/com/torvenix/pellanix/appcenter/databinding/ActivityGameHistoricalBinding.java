/*
 * Typed view holder for the activity_game_historical layout that exposes an action bar and a list
 * as final fields. Every static entry point resolves to ViewDataBinding.bind or inflateInternal
 * with this layout id; those calls create the implementation subclass, which finds the two views.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

/**
 * Only holds the views; the subclass finds them and supplies them through the constructor.
 */
public abstract class ActivityGameHistoricalBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The int is forwarded to ViewDataBinding as the number of observed local fields; the subclass
     * passes 0.
     */
    public ActivityGameHistoricalBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }

    public static ActivityGameHistoricalBinding bind(@NonNull View view) {
        // Delegates to the deprecated overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameHistoricalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameHistoricalBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_game_historical layout, since the
        // layout id selects which binding is built and the cast assumes this type.
        return (ActivityGameHistoricalBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_historical);
    }

    @NonNull
    public static ActivityGameHistoricalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // viewGroup supplies layout params and, only when attachToRoot is true, also becomes the
        // new root's parent.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameHistoricalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGameHistoricalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_historical, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameHistoricalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the root has no layout params from a
        // parent.
        return (ActivityGameHistoricalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_historical, null, false, component);
    }
}
