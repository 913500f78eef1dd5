/*
 * Concrete binding for the cloud-file list layout. mapBindings places the root in slot 0 and the
 * six ID'd views in slots 1 to 6. The constructor passes those slots to the parent's fields in the
 * parent's order, then marks the binding dirty. With no variables or observable fields, a binding
 * pass only clears the dirty flag.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.sandbox.R;

public class ActivityMyCloudFileBindingImpl extends ActivityMyCloudFileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each layout ID is paired with its slot index. The indices must match the bindings[n]
        // casts in the constructor.
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.tv_cloud_max_num, 2);
        sViewsWithIds.put(R.id.rv_my_cloud_file, 3);
        sViewsWithIds.put(R.id.tv_upload_file, 4);
        sViewsWithIds.put(R.id.tv_delete_file, 5);
        sViewsWithIds.put(R.id.tv_selete_all, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityMyCloudFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMyCloudFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, tvUploadFile sits in slot 4 but is the last argument, and rvMyCloudFile is
        // the second argument, taken from slot 3.
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping is finished. setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a pass is pending, and 0x1 is the single bit used.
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
        // This binding has no variables, so nothing is stored. It answers true for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields, there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets to 0, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
