/*
 * Concrete binding for the cloud game dialog: one walk over the view tree fills a 5-slot array,
 * which the constructor hands to the parent in its parameter order before requesting one rebind.
 * There are no variables and no observed fields, so the dirty flag only tracks whether a rebind is
 * pending, and executeBindings clears it without touching any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class DialogCloudGameBindingImpl extends DialogCloudGameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the four ids take slots 1 to 4 and slot 0 is the root, giving the 5
        // slots requested from mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_remain_time, 1);
        sViewsWithIds.put(R.id.tv_total_time, 2);
        sViewsWithIds.put(R.id.tv_recommend_download, 3);
        sViewsWithIds.put(R.id.goPlay, 4);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;

    public DialogCloudGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogCloudGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 fills the parent's rootLayout field, so this class keeps no root field of its
        // own; slot 4 (goPlay) is passed before slot 1 because the parent orders its views
        // differently.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root tag through the inherited field, then stores this binding on root so
        // later lookups find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending rebind; the initial -1L also reads as pending.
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
        // No variable is kept, so every id and value is accepted and true returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
