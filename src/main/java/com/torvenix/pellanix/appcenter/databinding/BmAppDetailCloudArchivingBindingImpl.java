/*
 * Binds the bm_app_detail_cloud_archiving layout. The static table numbers the title, content and
 * look TextViews 1 to 3, mapBindings collects them with the ConstraintLayout root in slot 0, and
 * the constructor reorders the slots into the parent's parameters. mDirtyFlags is the only state.
 * It starts all ones, invalidateAll sets it to 1 and requests a rebind, and executeBindings resets
 * it to 0. hasPendingBindings reads it under the instance lock.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class BmAppDetailCloudArchivingBindingImpl extends BmAppDetailCloudArchivingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cloud_archiving_title, 1);
        sViewsWithIds.put(R.id.tv_cloud_archiving_content, 2);
        // Slot numbers follow title 1, content 2, look 3.
        sViewsWithIds.put(R.id.tv_cloud_archiving_look, 3);
    }

    public BmAppDetailCloudArchivingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus three mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BmAppDetailCloudArchivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are remapped to parameters: bindings[2] to content, bindings[3] to look and
        // bindings[1] to title, with the root in bindings[0].
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is exposed as rootLayout, so its tag is cleared through that field before
        // setRootTag records the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag ends at 1 here, so the first executeBindings call is what clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Every id is reported as accepted, and no field changes.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
