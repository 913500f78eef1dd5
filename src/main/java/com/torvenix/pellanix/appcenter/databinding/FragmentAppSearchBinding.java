/*
 * Abstract binding type for the app search fragment layout. It exposes five views from
 * R.layout.fragment_app_search, a SmartRefreshLayout wrapping the result RecyclerView and a
 * RelativeLayout holding an icon and a text view, plus a bindable AppSearchVM. The generated
 * subclass supplies the views through the constructor and implements setViewModel. The static
 * factories inflate this layout or bind an existing view. The short forms pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAppSearchBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView expireIcon;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout expireLayout;
    @NonNull
    public final RecyclerView searchList;
    @NonNull
    public final AppCompatTextView expireTime;

    /**
     * Only the subclass's setViewModel assigns this field, and getViewModel returns it as is. It
     * is null before a model is set.
     */
    @Bindable
    public AppSearchVM viewModel;

    /**
     * The arguments are positional, so the subclass must pass the views in exactly this order:
     * icon, refresh layout, expire layout, list, time text. Swapping two views of the same type
     * would compile and bind them to the wrong fields.
     */
    public FragmentAppSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView expireIcon, SmartRefreshLayout refreshLayout, RelativeLayout expireLayout
        , RecyclerView searchList, AppCompatTextView expireTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expireIcon = expireIcon;
        this.refreshLayout = refreshLayout;
        this.expireLayout = expireLayout;
        this.searchList = searchList;
        this.expireTime = expireTime;
    }

    /**
     * Implemented by the generated subclass. The binding's setVariable also reaches it.
     */
    public abstract void setViewModel(@Nullable AppSearchVM viewModel);

    @Nullable
    public AppSearchVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null root and false: the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppSearchBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_app_search, for example one found in a list
        // item or restored hierarchy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil, which creates the
        // matching generated binding.
        return ViewDataBinding.<FragmentAppSearchBinding>inflateInternal(inflater, R.layout.fragment_app_search,
            root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppSearchBinding>inflateInternal(inflater, R.layout.fragment_app_search, null, false, component);
    }

    @Deprecated
    public static FragmentAppSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the layout id, and the result is cast down to this type.
        return (FragmentAppSearchBinding)bind(component, view, R.layout.fragment_app_search);
    }
}
