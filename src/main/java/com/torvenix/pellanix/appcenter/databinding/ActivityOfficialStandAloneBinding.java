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
 * Binding for activity_official_stand_alone with an action bar over a refreshable list.
 */
public abstract class ActivityOfficialStandAloneBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Fields are set once here; order is actionBar, recyclerView, refreshLayout whatever slots the
     * subclass maps them from.
     */
    public ActivityOfficialStandAloneBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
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
    public static ActivityOfficialStandAloneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout.
     * @param view the root View of the inflated layout.
     * @param bindingComponent the binding component to use.
     * @return the binding for the view.
     */
    @Deprecated
    public static ActivityOfficialStandAloneBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a root inflated from activity_official_stand_alone.
        return (ActivityOfficialStandAloneBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_official_stand_alone);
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
    public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Undocumented overload that parented inflation routes through with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityOfficialStandAloneBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Every inflating path uses this layout id.
        return (ActivityOfficialStandAloneBinding)inflateInternal(inflater, R.layout.activity_official_stand_alone, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param bindingComponent the binding component to use.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static ActivityOfficialStandAloneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent container, so root layout params are not resolved.
        return (ActivityOfficialStandAloneBinding)inflateInternal(inflater, R.layout.activity_official_stand_alone, null, false, bindingComponent);
    }
}
