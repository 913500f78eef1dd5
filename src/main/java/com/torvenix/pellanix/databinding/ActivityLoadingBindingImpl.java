/*
 * Fills the loading binding from an inflated hierarchy. mapBindings places the GrayFrameLayout
 * root at slot 0 and nine id-mapped views at slots 1 to 9, and the second constructor casts each
 * slot into the parent. With no variables, includes or observed fields, the dirty flag only marks
 * that a first pass is due. executeBindings just clears that flag under a lock on this object.
 */
package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public class ActivityLoadingBindingImpl extends ActivityLoadingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        // Each id maps to a slot; for example, iv_adv_open maps to 3, so ivAdvOpen reads
        // bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_adv_bottom, 1);
        sViewsWithIds.put(R.id.splash_container, 2);
        sViewsWithIds.put(R.id.iv_adv_open, 3);
        sViewsWithIds.put(R.id.linear_time, 4);
        sViewsWithIds.put(R.id.adv_open_time_tv, 5);
        sViewsWithIds.put(R.id.iv_bottom_logo, 6);
        sViewsWithIds.put(R.id.layout_adv_center, 7);
        sViewsWithIds.put(R.id.iv_center_logo, 8);
        sViewsWithIds.put(R.id.tv_copyright, 9);
    }

    public ActivityLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 covers the root plus the nine id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // grayFrameRoot takes slot 0, the root itself, so there is no separate root field here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.torvenix.pellanix.appcenter.ui.view.GrayFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // The root was found by tag rather than id; the tag is cleared after mapping.
        this.grayFrameRoot.setTag(null);
        // Stores this binding on the root so a later bind call on it returns it.
        setRootTag(root);
        // Sets the rebind flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the local flag counts, because there is no nested binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so every change is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
