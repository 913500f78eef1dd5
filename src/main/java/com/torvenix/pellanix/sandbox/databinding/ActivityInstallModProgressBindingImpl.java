/*
 * Concrete binding for the install-progress layout. mapBindings collects the root and four ID'd
 * views into a five-slot array, and the constructor hands these to the parent's fields. A single
 * dirty-flag word records whether a binding pass is still pending. Setting the SandboxInstallVM
 * only stores it, and executeBindings has no expressions to apply, so all it does is clear the
 * flags.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.BR;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;

public class ActivityInstallModProgressBindingImpl extends ActivityInstallModProgressBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to a slot in the bindings array. Slot 0 is kept for the root, so the
        // IDs take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_icon, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityInstallModProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityInstallModProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's field order. For example, progressBar comes from slot 3
        // but is the second view argument, and tvAppName comes from slot 2 but is the third.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding against
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and this binding only ever sets bit 0x2
                // here. Before this runs, the field still holds its all-ones initial value, which
                // also reads as pending.
                mDirtyFlags = 0x2L;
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
        // Returns true only for the sandboxInstall id. Any other id is ignored and reports false.
        if (BR.sandboxInstall == variableId) {
            setSandboxInstall((SandboxInstallVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSandboxInstall(@Nullable SandboxInstallVM SandboxInstall) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mSandboxInstall = SandboxInstall;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 makes hasPendingBindings false until invalidateAll runs
            // again. For example, the value is 0x2 after construction and 0 after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
