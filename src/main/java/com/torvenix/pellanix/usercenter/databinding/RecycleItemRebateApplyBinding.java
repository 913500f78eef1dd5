/*
 * Holds the views of one rebate application row, namely the game icon, a nested RecyclerView, the
 * apply label and the two name parts, together with the ApplicableActivitiesBean that fills them.
 * Instances come from inflate, which builds recycle_item_rebate_apply, or from bind, which wraps
 * an existing row view. The concrete subclass copies bean fields into the views on its binding
 * pass.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.ApplicableActivitiesBean;

@SuppressWarnings("rawtypes")
public abstract class RecycleItemRebateApplyBinding extends ViewDataBinding {
    // views
    @NonNull
    public final BmRoundCardImageView ivGameIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvNameSuffix;
    @NonNull
    public final TextView tvMasterName;
    // variables
    @Bindable
    public ApplicableActivitiesBean mBean;

    /**
     * The row implementation passes 0 for _localFieldCount, so the views refresh only through
     * setBean and never from changes inside the bean.
     */
    public RecycleItemRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            BmRoundCardImageView ivGameIcon, RecyclerView recyclerView, TextView tvApply,
                                            TextView tvNameSuffix, TextView tvMasterName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.recyclerView = recyclerView;
        this.tvApply = tvApply;
        this.tvNameSuffix = tvNameSuffix;
        this.tvMasterName = tvMasterName;
    }

    /**
     * The implementation marks the bean dirty and requests a rebind rather than writing the views
     * directly.
     */
    public abstract void setBean(@Nullable ApplicableActivitiesBean bean);

    /**
     * Returns the bean from the latest setBean call, or null before the first call.
     */
    @Nullable
    public ApplicableActivitiesBean getBean() {
        return mBean;
    }

    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Creates the row without a parent, which leaves attaching it to the caller.
        return (RecycleItemRebateApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_rebate_apply, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecycleItemRebateApplyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_rebate_apply, root, attachToRoot, bindingComponent);
    }

    public static RecycleItemRebateApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemRebateApplyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the root of a recycle_item_rebate_apply hierarchy and casts the binding that the
        // base class returns for that layout id.
        return (RecycleItemRebateApplyBinding)bind(bindingComponent, view, R.layout.recycle_item_rebate_apply);
    }
}
