/*
 * Declares the views of fragment_can_used together with a CouponPackageVM property, and provides
 * static factories that inflate or bind that layout. The view fields are fixed at construction, so
 * the model is the only state that changes. The model is read through getCouponPackageVm and
 * written through the abstract setCouponPackageVm, which a concrete subclass implements. The
 * default-component overloads delegate to deprecated ones that call the library with
 * R.layout.fragment_can_used and cast the result.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

public abstract class FragmentCanUsedBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor.
     */
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final LinearLayout layoutList;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final RecyclerView recyclerUsable;
    @NonNull
    public final RecyclerView recyclerUnused;

    /**
     * The field may be null until a model is set.
     */
    @Bindable
    public CouponPackageVM mCouponPackageVm;

    /**
     * Parameters are positional, and several share a type: two TextViews, two LinearLayouts and
     * two RecyclerViews. Swapping two of the same type still compiles but wires the wrong view.
     */
    public FragmentCanUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView tvCount, TextView tvTip, LinearLayout layoutEmpty,
                                     LinearLayout layoutList, NestedScrollView scrollContent,
                                     RecyclerView recyclerUsable, RecyclerView recyclerUnused) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCount = tvCount;
        this.tvTip = tvTip;
        this.layoutEmpty = layoutEmpty;
        this.layoutList = layoutList;
        this.scrollContent = scrollContent;
        this.recyclerUsable = recyclerUsable;
        this.recyclerUnused = recyclerUnused;
    }

    /**
     * Returns the stored model as it is, or null if none has been set.
     */
    @Nullable
    public CouponPackageVM getCouponPackageVm() {
        return mCouponPackageVm;
    }

    /**
     * Implemented by the concrete binding class; the parameter may be null.
     */
    public abstract void setCouponPackageVm(@Nullable CouponPackageVM couponPackageVm);

    public static FragmentCanUsedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCanUsedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_can_used.
        return (FragmentCanUsedBinding)bind(component, view, R.layout.fragment_can_used);
    }

    @Deprecated
    @NonNull
    public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return (FragmentCanUsedBinding)inflateInternal(inflater, R.layout.fragment_can_used, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root.
     */
    @NonNull
    public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCanUsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentCanUsedBinding)inflateInternal(inflater, R.layout.fragment_can_used, null, false, component);
    }

}
