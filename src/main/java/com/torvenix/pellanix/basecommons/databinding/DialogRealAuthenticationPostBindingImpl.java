/*
 * Finds the views of the real authentication post dialog by id, hands them to the abstract
 * binding, then marks the binding for one initial pass. The static table maps each view id to a
 * slot in the array that mapBindings fills, and slot 0 is the root FrameLayout. A dirty flag,
 * guarded by synchronized (this), records whether a pass is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it. No variables or
 * observed fields exist here, so a pass updates no view.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public class DialogRealAuthenticationPostBindingImpl extends DialogRealAuthenticationPostBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pb_check_user_loading, 1);
        sViewsWithIds.put(R.id.rl_check_user_container, 2);
        sViewsWithIds.put(R.id.tv_check_user_title, 3);
        sViewsWithIds.put(R.id.tv_check_user_content, 4);
        sViewsWithIds.put(R.id.tv_check_user_content_remarks, 5);
        sViewsWithIds.put(R.id.tv_check_user_confirm, 6);
        sViewsWithIds.put(R.id.tv_check_user_cancel, 7);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogRealAuthenticationPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is slot 0 for the root plus the seven mapped ids; a smaller size leaves no
        // room for slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogRealAuthenticationPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, so cancelView takes slot 7 and titleView
        // takes slot 3. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones; this call lowers it to 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
