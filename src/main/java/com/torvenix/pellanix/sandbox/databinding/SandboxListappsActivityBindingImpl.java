/*
 * Concrete binding for sandbox_listapps_activity that locates the twelve views with IDs plus the
 * root, hands them to the abstract constructor and keeps a dirty-flag word. It has no variables
 * and watches no fields, so executeBindings only clears the flag that the constructor set. The
 * slot numbers in the static table must stay in step with the bindings[] indices the constructor
 * reads.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class SandboxListappsActivityBindingImpl extends SandboxListappsActivityBinding {

    /**
     * The ID table gives each view a slot from 1 to 12, leaving slot 0 for the root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apps_header, 1);
        sViewsWithIds.put(R.id.apps_bottom, 2);
        // Example: apps_add gets slot 3, and the constructor passes bindings[3] as appsAdd. The
        // two numbers must change together.
        sViewsWithIds.put(R.id.apps_add, 3);
        sViewsWithIds.put(R.id.data_parent, 4);
        sViewsWithIds.put(R.id.tv_modinstall_hint, 5);
        sViewsWithIds.put(R.id.local_app_checkBox, 6);
        sViewsWithIds.put(R.id.ll_search, 7);
        sViewsWithIds.put(R.id.apps_search_edit, 8);
        sViewsWithIds.put(R.id.tv_app_search, 9);
        sViewsWithIds.put(R.id.apps_recyclerview, 10);
        sViewsWithIds.put(R.id.apps_dialog, 11);
        sViewsWithIds.put(R.id.apps_sideBar, 12);
    }
    /**
     * The root RelativeLayout is kept here because the abstract class has no field for it.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public SandboxListappsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots: the root in slot 0 plus the 12 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SandboxListappsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.torvenix.pellanix.basecommons.weight.SmoothCheckBox) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it for later bind()
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the binding's monitor so this write does not interleave with the
                // reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still pending.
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
        // No observable fields are watched, so nothing here causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does. No view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. Java runs this initializer before the constructor body despite its
     * position, so the 0x1 written by invalidateAll replaces it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
