/*
 * Finds the views of include_detail_welfare_task by id and hands them to the parent's constructor.
 * The static id table maps each view id to a slot in the array that mapBindings fills, and the
 * second constructor reads those slots back by index, with slot 0 as the root. There are no
 * variables and no data reads, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear a one-bit dirty mask.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class IncludeDetailWelfareTaskBindingImpl extends IncludeDetailWelfareTaskBinding  {

    /**
     * Null, so mapBindings is given no nested included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run 1 to 16 and must match the indices the constructor reads; slot 0 is the root,
        // which is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_activity, 1);
        sViewsWithIds.put(R.id.ll_activity, 2);
        sViewsWithIds.put(R.id.iv_activity_icon, 3);
        sViewsWithIds.put(R.id.tv_activity_title, 4);
        sViewsWithIds.put(R.id.tv_activity_count, 5);
        sViewsWithIds.put(R.id.view_activity, 6);
        sViewsWithIds.put(R.id.ll_vouchers, 7);
        sViewsWithIds.put(R.id.tv_vouchers_count, 8);
        sViewsWithIds.put(R.id.view_interval, 9);
        sViewsWithIds.put(R.id.ll_abnormal_welfare, 10);
        sViewsWithIds.put(R.id.tv_abnormal_welfare, 11);
        sViewsWithIds.put(R.id.view_abnormal_welfare, 12);
        sViewsWithIds.put(R.id.ll_time_task, 13);
        sViewsWithIds.put(R.id.tv_task_title, 14);
        sViewsWithIds.put(R.id.tv_task_type, 15);
        sViewsWithIds.put(R.id.tv_task_reward, 16);
    }

    public IncludeDetailWelfareTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: one root slot plus the 16 id slots. Adding a view means a new put
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public IncludeDetailWelfareTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked. Each cast's index matches that
        // view's put, e.g. bindings[3] is iv_activity_icon and becomes activityIcon, bindings[0]
        // the root LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // The root's tag is cleared, then setRootTag records this binding on the root so a later
        // bind of the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the mask and schedules a first pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; plain assignment replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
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
        // With no variables to check, every id is reported as set, including unknown ones.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false: no observed field change ever calls for a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the mask, as nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
