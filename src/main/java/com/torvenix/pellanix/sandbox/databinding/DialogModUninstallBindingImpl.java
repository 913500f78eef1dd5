/*
 * Concrete binding that fills the four fields of DialogModUninstallBinding. sViewsWithIds assigns
 * dialog_close, app_start, confirm_uninstall and cancel slots 1 to 4. mapBindings fills a
 * five-slot array with the LinearLayout root in slot 0, and the second constructor reorders those
 * slots into the superclass parameters. The class holds no variables, so binding only sets and
 * clears a dirty flag.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.sandbox.R;

/**
 * 卸载弹窗
 */
public class DialogModUninstallBindingImpl extends DialogModUninstallBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers differ from the superclass parameter order. For example, dialog_close is
        // slot 1 but is the last constructor argument.
        sViewsWithIds.put(R.id.dialog_close, 1);
        sViewsWithIds.put(R.id.app_start, 2);
        sViewsWithIds.put(R.id.confirm_uninstall, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }
    /**
     * Starting at -1 makes hasPendingBindings true before invalidateAll first sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogModUninstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four ids. For example, R.id.cancel maps to 4, so bindings[4] becomes
        // the cancel field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogModUninstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
        );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind for later rather than running executeBindings now.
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
        // Accepts any id and any value, keeps nothing, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the 0 passed as the local field count means no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding step; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
