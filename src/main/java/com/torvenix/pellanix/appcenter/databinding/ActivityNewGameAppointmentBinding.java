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
 * Binding for the activity_new_game_appointment layout; the three fields are the layout's views
 * with ids, resolved once when the binding is built and fixed after that.
 */
public abstract class ActivityNewGameAppointmentBinding extends ViewDataBinding {
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass passes views in the order actionBar, recyclerView, refreshLayout, which is not
     * the order their ids were registered, so each argument must match its own slot here.
     */
    public ActivityNewGameAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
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
    public static ActivityNewGameAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout.
     * @param view the root View of the inflated layout.
     * @param bindingComponent the binding component to use.
     * @return the binding for the view.
     */
    @Deprecated
    public static ActivityNewGameAppointmentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from activity_new_game_appointment; a view
        // from another layout gives a different binding type or a failure.
        return (ActivityNewGameAppointmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_new_game_appointment);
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
    public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Undocumented overload that every other inflate with a parent funnels into; attachToRoot true
     * adds the inflated root to root.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameAppointmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // All inflating paths end here, so changing the layout id here changes every factory
        // method of this class.
        return (ActivityNewGameAppointmentBinding)inflateInternal(inflater, R.layout.activity_new_game_appointment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param bindingComponent the binding component to use.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is passed, so layout params on the root tag are not resolved against a
        // container.
        return (ActivityNewGameAppointmentBinding)inflateInternal(inflater, R.layout.activity_new_game_appointment, null, false, bindingComponent);
    }
}
