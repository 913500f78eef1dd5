/*
 * Builds the update info binding by collecting the fourteen views of its layout into a slot array
 * and handing them to the abstract parent, then schedules one initial pass. The static table gives
 * each view id a slot from 1 to 14, and slot 0 holds the root RelativeLayout. mDirtyFlags is read
 * and written only under synchronized (this) and tracks a pending pass: invalidateAll sets it and
 * calls requestRebind, executeBindings clears it, and hasPendingBindings tests it. With no
 * variables and no observed fields, a pass changes no view.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public class FragmentDialogUpdateinfoBindingImpl extends FragmentDialogUpdateinfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_new_edition, 1);
        sViewsWithIds.put(R.id.tv_app_version_code, 2);
        sViewsWithIds.put(R.id.tv_app_size, 3);
        sViewsWithIds.put(R.id.tv_fragment_update_updateInfo, 4);
        sViewsWithIds.put(R.id.linear_update, 5);
        sViewsWithIds.put(R.id.tv_next_time, 6);
        sViewsWithIds.put(R.id.tv_update_immediately, 7);
        sViewsWithIds.put(R.id.tv_stronger_update, 8);
        sViewsWithIds.put(R.id.iv_fragment_update_rl, 9);
        sViewsWithIds.put(R.id.pb_progressButton_progressBar, 10);
        sViewsWithIds.put(R.id.tv_fragment_update_update, 11);
        sViewsWithIds.put(R.id.tv_download_finish, 12);
        sViewsWithIds.put(R.id.iv_close, 13);
        sViewsWithIds.put(R.id.iv_fragment_update_icon, 14);
    }

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentDialogUpdateinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 is the fourteen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentDialogUpdateinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not slot order: ivClose is slot 13, updateRl
        // is slot 9 and linearNewEdition is slot 1.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag of the slot 0 view before setRootTag records this binding on root, so the
        // binding can be looked up from the tree later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with 1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks the single pending pass; any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set while storing nothing, since no variable field exists
        // here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to the parent is 0 and so no field
        // change is tracked.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
