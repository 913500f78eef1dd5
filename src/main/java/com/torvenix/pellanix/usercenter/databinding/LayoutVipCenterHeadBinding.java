/*
 * Exposes the views of the VIP center header layout as final fields and holds the VipCenterVM that
 * drives them, leaving storage of the model and the refresh of the views to a concrete subclass.
 * Callers get an instance through inflate, which builds the layout_vip_center_head hierarchy, or
 * through bind, which wraps a hierarchy that is already inflated. Both paths resolve through the
 * ViewDataBinding base class to the concrete type, which then receives its model through setVm.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;

@SuppressWarnings("rawtypes")
abstract public class LayoutVipCenterHeadBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivHeadIcon;
    @NonNull
    public final ImageView ivHeadIc;
    @NonNull
    public final ImageView ivProgressIc;
    @NonNull
    public final ImageView ivTitleIc;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvExp;
    @NonNull
    public final TextView tvTitleTv;
    @NonNull
    public final TextView tvTitleDesc;
    // variables
    @Bindable
    public VipCenterVM mVm;

    /**
     * Each view reference is fixed here and never reassigned. _localFieldCount tells the base
     * class how many observable fields the subclass tracks, and the header implementation passes
     * seven.
     */
    public LayoutVipCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivBg, ImageView ivHeadIcon, ImageView ivHeadIc,
                                         ImageView ivProgressIc, ImageView ivTitleIc, ProgressBar progressBar,
                                         TextView tvName, TextView tvExp, TextView tvTitleTv, TextView tvTitleDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivHeadIcon = ivHeadIcon;
        this.ivHeadIc = ivHeadIc;
        this.ivProgressIc = ivProgressIc;
        this.ivTitleIc = ivTitleIc;
        this.progressBar = progressBar;
        this.tvName = tvName;
        this.tvExp = tvExp;
        this.tvTitleTv = tvTitleTv;
        this.tvTitleDesc = tvTitleDesc;
    }

    /**
     * The implementation stores the model in mVm, marks it dirty and requests a rebind, so the
     * views change on the next binding pass rather than at once.
     */
    public abstract void setVm(@Nullable VipCenterVM vm);

    /**
     * Returns the model from the latest setVm call, or null if none has been set.
     */
    @Nullable
    public VipCenterVM getVm() {
        return mVm;
    }

    @NonNull
    public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the view comes back unattached and no parent
        // layout parameters are applied to it.
        return (LayoutVipCenterHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_vip_center_head, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutVipCenterHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutVipCenterHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_vip_center_head, root, attachToRoot, bindingComponent);
    }

    public static LayoutVipCenterHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVipCenterHeadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root of a layout_vip_center_head hierarchy and casts the binding that the
        // base class returns for that layout id.
        return (LayoutVipCenterHeadBinding)bind(bindingComponent, view, R.layout.layout_vip_center_head);
    }
}
