package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_new_game_starting with a custom title bar of back button, back area and
 * title text above a refreshable list.
 */
public abstract class ActivityNewGameStartingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout relativeTitle;
    @NonNull
    public final RelativeLayout backLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The subclass fills these from slots 5, 2, 1, 3, 4, 6, so argument order does not follow the
     * id table.
     */
    public ActivityNewGameStartingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout relativeTitle, RelativeLayout backLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.relativeTitle = relativeTitle;
        this.backLayout = backLayout;
        this.titleText = titleText;
    }

    /**
     * Binds an already inflated view of this layout using the default binding component.
     * @param view the root View of the inflated layout.
     * @return the binding for the view.
     */
    public static ActivityNewGameStartingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout.
     * @param view the root View of the inflated layout.
     * @param bindingComponent the binding component to use.
     * @return the binding for the view.
     */
    @Deprecated
    public static ActivityNewGameStartingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast needs the view to come from activity_new_game_starting.
        return (ActivityNewGameStartingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_new_game_starting);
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
    public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Undocumented overload that all parented inflate calls reach.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameStartingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Every inflating path uses this layout id.
        return (ActivityNewGameStartingBinding)inflateInternal(inflater, R.layout.activity_new_game_starting, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     * @param inflater The LayoutInflater to use to inflate the views.
     * @param bindingComponent the binding component to use.
     * @return The binding.
     */
    @Deprecated
    @NonNull
    public static ActivityNewGameStartingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent container.
        return (ActivityNewGameStartingBinding)inflateInternal(inflater, R.layout.activity_new_game_starting, null, false, bindingComponent);
    }
}
