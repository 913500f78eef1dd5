/*
 * Maps the dialog_custom_avatar views onto the parent's typed fields and binds no data.
 * mapBindings fills a six-slot array from the root in one pass, and the constructor casts each
 * slot into the matching parameter. The dirty flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, all under the object's lock, and no view is
 * touched.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class DialogCustomAvatarBindingImpl extends DialogCustomAvatarBinding  {

    /**
     * No included binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 come from this table; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.dialog_close, 1);
        sViewsWithIds.put(R.id.rl_regulations, 2);
        sViewsWithIds.put(R.id.ll_upload_head_dialog, 3);
        sViewsWithIds.put(R.id.tv_picture_upload_limit, 4);
        sViewsWithIds.put(R.id.select_default_dialog, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * 6 is the array length: root plus five id'd views, so a new entry needs this count raised.
     */
    public DialogCustomAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogCustomAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bindings[3] is llUploadHeadDialog, bindings[2]
        // is rlRegulations and bindings[5] is selectDefaultDialog.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root comes from slot 0 and its tag is cleared, then setRootTag links this binding to
        // it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only mapped flag, replacing earlier bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due; the all-ones start value counts too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables; the value is dropped and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
