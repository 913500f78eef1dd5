/*
 * Holds the RecyclerView and SmartRefreshLayout of fragment_syvimex_bean_list, and offers static
 * factories that inflate the layout or bind an existing view to it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.fragment_syvimex_bean_list and cast the result to this
 * type. The concrete subclass locates both views and supplies them to the constructor.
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

/**
 * Binding for fragment_syvimex_bean_list. It has the same two-view structure as the achievement
 * list: a refresh layout and a RecyclerView.
 */
public abstract class FragmentSyvimexBeanListBinding extends ViewDataBinding {
    /**
     * Both view fields are final and assigned only in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The views come positionally, RecyclerView first and then SmartRefreshLayout. The concrete
     * subclass reads them from slots 2 and 1.
     */
    public FragmentSyvimexBeanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentSyvimexBeanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSyvimexBeanListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from fragment_syvimex_bean_list.
     */
    @Deprecated
    public static FragmentSyvimexBeanListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSyvimexBeanListBinding)bind(component, view, R.layout.fragment_syvimex_bean_list);
    }

    @Deprecated
    @NonNull
    public static FragmentSyvimexBeanListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding in one step; the component
        // may be null.
        return (FragmentSyvimexBeanListBinding)inflateInternal(inflater, R.layout.fragment_syvimex_bean_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root has no parent until the
     * caller adds it.
     */
    @NonNull
    public static FragmentSyvimexBeanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull public static FragmentSyvimexBeanListBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Because the parent is null, no parent supplies layout parameters to the inflated root.
        return (FragmentSyvimexBeanListBinding)inflateInternal(inflater, R.layout.fragment_syvimex_bean_list, null, false, component);
    }

}
