/*
 * Concrete binding for the dialog layout. Its constructor walks the inflated tree once through
 * mapBindings, which uses sViewsWithIds to put each view with an id at a fixed index, and hands
 * those views to the parent constructor. No data drives any view, so rebinding only moves
 * mDirtyFlags. invalidateAll marks it dirty and requests a rebind, hasPendingBindings reports
 * whether it is nonzero, and executeBindings clears it, all under the same lock.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class DialogSandboxDescriptionBindingImpl extends DialogSandboxDescriptionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ivClose
        // lands at index 2 and tvIKnow at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_update_content, 3);
        sViewsWithIds.put(R.id.tv_i_know, 4);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSandboxDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5 covers the root in slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogSandboxDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices here must match sViewsWithIds: tvVersionTitle comes from 1, ivClose
        // from 2, tvUpdateContent from 3 and tvIKnow from 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings returns true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is a long, and plain long writes are not atomic in Java, so reads and writes
        // share this object's lock.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to push into the views, marking the binding clean is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
