/*
 * Declares the view holder for the fragment_app_vip_gift layout. It keeps the RecyclerView and a
 * bindable AppVipGiftVM, and offers static bind and inflate entry points that return the concrete
 * subclass the data binding runtime builds for this layout id. Each overload without a component
 * argument forwards to one that passes DataBindingUtil.getDefaultComponent(), and the inflate
 * overloads end in ViewDataBinding.inflateInternal.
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
import com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM;

public abstract class FragmentAppVipGiftBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public AppVipGiftVM vm;

    /**
     * Views arrive already located and cast by the subclass; this constructor only stores them.
     */
    public FragmentAppVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Each subclass decides how a new view model is stored and bound; the base class only exposes
     * it through getVm.
     */
    public abstract void setVm(@Nullable AppVipGiftVM appVipGiftVM);

    @Nullable
    public AppVipGiftVM getVm() {
        return this.vm;
    }

    /**
     * Expects a view inflated from fragment_app_vip_gift, since the layout id passed below names
     * that layout.
     */
    public static FragmentAppVipGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppVipGiftBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppVipGiftBinding) bind(component, view, R.layout.fragment_app_vip_gift);
    }

    @NonNull
    public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAppVipGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_vip_gift, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false give a detached view with no parent layout parameters, which the
        // caller must attach itself.
        return (FragmentAppVipGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_vip_gift, null, false, component);
    }
}
