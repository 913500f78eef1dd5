/*
 * Concrete binding that fills CloudFileListActivityBinding's fields from the inflated
 * cloud_file_list_activity tree. sViewsWithIds gives seven view ids slots 1 to 7. mapBindings
 * fills an eight-slot array with the root in slot 0, and the second constructor casts each slot
 * into the superclass parameter order. The class holds no variables and observes no fields, so
 * binding only sets and clears a dirty flag.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.sandbox.R;

/**
 * 云存档列表
 */
public class CloudFileListActivityBindingImpl extends CloudFileListActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must stay distinct and below 8, the array size given to mapBindings; slot 0 is
        // reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view_cloud, 3);
        sViewsWithIds.put(R.id.ll_bottom_container, 4);
        sViewsWithIds.put(R.id.bt_down_and_start, 5);
        sViewsWithIds.put(R.id.tv_apk_down, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
    }
    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings. After that,
     * only 0x1 marks pending work.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public CloudFileListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus seven ids. For example, R.id.tv_tips maps to 7, so bindings[7]
        // becomes tvTips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CloudFileListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no field is observed and onFieldChange returns false.
        // The casts follow the superclass parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
        );
        // The root is cast to RelativeLayout, so this cast throws ClassCastException if the
        // layout's root element becomes another type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all that binding does here; hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
