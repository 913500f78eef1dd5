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
 * Binding for activity_new_tour_launch with the same three views as the appointment screen.
 */
public abstract class ActivityNewTourLaunchBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass passes slots 1, 3, 2 for actionBar, recyclerView, refreshLayout.
     */
    public ActivityNewTourLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Binds an already inflated view of this layout using the default binding component.
     * @param view the root View of the inflated layout.
     * @return the binding for the view.
     */
    public static ActivityNewTourLaunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout.
     * @param view the root View of the inflated layout.
     * @param bindingComponent the binding component to use.
     * @return the binding for the view.
     */
    @Deprecated
    public static ActivityNewTourLaunchBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Valid only for a root inflated from activity_new_tour_launch.
        return (ActivityNewTourLaunchBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_new_tour_launch);
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param root The parent used for resolving LayoutParams.
     * @param attachToRoot true if the inflated views should be attached to the
     *                     root.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Undocumented overload where parented inflation ends.
     */
    @Deprecated
    @NonNull
    public static ActivityNewTourLaunchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // All inflating paths use this layout id.
        return (ActivityNewTourLaunchBinding)inflateInternal(inflater, R.layout.activity_new_tour_launch, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param bindingComponent the binding component to use.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent, so root layout params are not resolved.
        return (ActivityNewTourLaunchBinding)inflateInternal(inflater, R.layout.activity_new_tour_launch, null, false, bindingComponent);
    }
}
