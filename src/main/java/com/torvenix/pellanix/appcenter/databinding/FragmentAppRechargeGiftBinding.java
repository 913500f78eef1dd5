/*
 * Abstract binding type for the recharge-gift fragment layout. It holds the layout's RecyclerView
 * and a bindable AppRechargeGiftVM, and leaves setViewModel to the generated subclass. Its static
 * factories either inflate R.layout.fragment_app_recharge_gift or wrap a view that is already
 * inflated. The non-deprecated inflate and bind methods fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding's internal
 * inflate or bind for this layout id.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppRechargeGiftVM;

public abstract class FragmentAppRechargeGiftBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public AppRechargeGiftVM viewModel;

    /**
     * The subclass passes the view it mapped for recycler_view. _localFieldCount is the number of
     * observable fields this binding watches.
     */
    public FragmentAppRechargeGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable AppRechargeGiftVM viewModel);

    @Nullable
    public AppRechargeGiftVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. root may be null when not
        // attaching.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places binding.getRoot() into a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static FragmentAppRechargeGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppRechargeGiftBinding>inflateInternal(inflater, R.layout.fragment_app_recharge_gift,
            root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppRechargeGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppRechargeGiftBinding>inflateInternal(inflater, R.layout.fragment_app_recharge_gift, null, false, component);
    }

    @Deprecated
    public static FragmentAppRechargeGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The library bind returns a plain ViewDataBinding chosen by the layout id, hence the cast
        // to this type.
        return (FragmentAppRechargeGiftBinding)bind(component, view, R.layout.fragment_app_recharge_gift);
    }
}
