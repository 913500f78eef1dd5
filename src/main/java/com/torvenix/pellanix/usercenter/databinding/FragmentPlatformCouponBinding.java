/*
 * Declares the view fields of the platform coupon layout (a hint layout, a RecyclerView and a
 * SmartRefreshLayout) and the static entry points that create a binding for it. The inflate
 * variants inflate fragment_platform_coupon, and the bind variants attach to a root that is
 * already inflated. The variants without a component argument forward to the ones that take one,
 * passing DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentPlatformCouponBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat hintLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The concrete subclass passes in the views already found in the inflated tree and the number
     * of observable slots it needs; the final fields are set once here.
     */
    public FragmentPlatformCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat hintLayout
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.hintLayout = hintLayout;
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
            }

            @NonNull
            public static FragmentPlatformCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
        attachToParent) {
            // Forwards with the default component; attachToParent decides whether the inflated
            // root is added to root.
            return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
            }
            @NonNull
            public static FragmentPlatformCouponBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }
            @NonNull
            @Deprecated
            public static FragmentPlatformCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
        attachToParent, @Nullable Object bindingComponent) {
            // inflateInternal returns the binding created for this layout id, and the cast relies
            // on that layout producing this type.
            return (FragmentPlatformCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_platform_coupon, root, attachToParent, bindingComponent);
            }
            @NonNull
            @Deprecated
            public static FragmentPlatformCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
        bindingComponent) {
            return (FragmentPlatformCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_platform_coupon, null, false, bindingComponent);
            }
    /**
     * Wraps a view that is already inflated; it should be the root of fragment_platform_coupon for
     * the cast to hold.
     */
    public static FragmentPlatformCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPlatformCouponBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentPlatformCouponBinding)bind(bindingComponent, view, R.layout.fragment_platform_coupon);
    }
}
