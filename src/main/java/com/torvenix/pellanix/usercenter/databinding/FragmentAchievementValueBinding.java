/*
 * Holds the RecyclerView and SmartRefreshLayout of fragment_achievement_value, and provides static
 * factories to inflate that layout or bind an existing view to it. The non-deprecated overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call the library's bind
 * or inflateInternal with the layout id and cast the result to this type. The concrete subclass
 * finds both views and passes them to the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAchievementValueBinding extends ViewDataBinding {
    /**
     * Both view fields are final and assigned only in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The views come positionally, RecyclerView first and then SmartRefreshLayout. The concrete
     * subclass reads them from slots 2 and 1 respectively.
     */
    public FragmentAchievementValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentAchievementValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAchievementValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_achievement_value.
        return (FragmentAchievementValueBinding)bind(component, view, R.layout.fragment_achievement_value);
    }

    @Deprecated
    @NonNull
    public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        return (FragmentAchievementValueBinding)inflateInternal(inflater, R.layout.fragment_achievement_value, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container.
     */
    @NonNull
    public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull public static FragmentAchievementValueBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        return (FragmentAchievementValueBinding)inflateInternal(inflater, R.layout.fragment_achievement_value, null, false, component);
    }

}
