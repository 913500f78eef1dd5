/*
 * Builds the privilege item binding by locating seventeen views and handing them to the superclass
 * constructor. No variable is bound and nothing is evaluated, so the dirty mask has a single bit.
 * invalidateAll sets that bit, and executeBindings clears it without writing to any view.
 * hasPendingBindings reports true only between those two calls.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ItemNewVipPrivilegeNameBindingImpl extends ItemNewVipPrivilegeNameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots 2 to 16. H1 to H9 take slots 2 to 10 and H10 to H12 take 11 to 13,
        // so appItemHn is in slot n + 1, for example H12 in slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appItemH1, 2);
        sViewsWithIds.put(R.id.appItemH2, 3);
        sViewsWithIds.put(R.id.appItemH3, 4);
        sViewsWithIds.put(R.id.appItemH4, 5);
        sViewsWithIds.put(R.id.appItemH5, 6);
        sViewsWithIds.put(R.id.appItemH6, 7);
        sViewsWithIds.put(R.id.appItemH7, 8);
        sViewsWithIds.put(R.id.appItemH8, 9);
        sViewsWithIds.put(R.id.appItemH9, 10);
        sViewsWithIds.put(R.id.appItemH10, 11);
        sViewsWithIds.put(R.id.appItemH11, 12);
        sViewsWithIds.put(R.id.appItemH12, 13);
        sViewsWithIds.put(R.id.ll_line_and_name, 14);
        sViewsWithIds.put(R.id.tv_privilege_name, 15);
        sViewsWithIds.put(R.id.iv_line, 16);
    }

    public ItemNewVipPrivilegeNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 rootLayout, 1 privilegeGridLayout, and 2 to 16 the id-mapped views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemNewVipPrivilegeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: appItemH10View
        // receives bindings[11], and tvPrivilegeName receives bindings[15].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.gridlayout.widget.GridLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            );
        // Only the two views found without an id have their tags cleared; the id-mapped ones keep
        // theirs.
        this.privilegeGridLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single bit, so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one defined bit, 0x1.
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
        // No observable fields are registered, so a change notification is never handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole pass; no view is written, so each view keeps whatever
            // was set on it through the superclass fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
