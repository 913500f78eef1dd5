/*
 * Binds the share-cloud-file screen's views. It finds eighteen id-bearing views and the root
 * scroll view in an inflated layout, and passes them to the parent binding's constructor. It also
 * tracks whether a rebind is pending through one dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. No variables or observable
 * fields are bound, so a rebind changes no view.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public class ShareCloudFileActivityBindingImpl extends ShareCloudFileActivityBinding{

    /**
     * No included layouts are declared, so mapBindings has no included bindings to create for this
     * screen.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so
     * the eighteen ids take slots 1 to 18, which is why the array size passed to mapBindings is
     * 19.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.iv_app_icon, 3);
        sViewsWithIds.put(R.id.tv_file_name, 4);
        sViewsWithIds.put(R.id.tv_file_msg, 5);
        sViewsWithIds.put(R.id.tv_file_time, 6);
        sViewsWithIds.put(R.id.tv_file_change, 7);
        sViewsWithIds.put(R.id.tv_no_file_tips, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.et_title, 10);
        sViewsWithIds.put(R.id.tv_archiveaudit_content, 11);
        sViewsWithIds.put(R.id.et_examine_explain, 12);
        sViewsWithIds.put(R.id.tv_archive_screenshot, 13);
        sViewsWithIds.put(R.id.id_share_screenshot, 14);
        sViewsWithIds.put(R.id.cb_agree_service, 15);
        sViewsWithIds.put(R.id.tv_agreement_content, 16);
        sViewsWithIds.put(R.id.bt_share_down, 17);
        sViewsWithIds.put(R.id.bt_share_commit, 18);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ShareCloudFileActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 19-slot array by the indexes in
        // sViewsWithIds before the main constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ShareCloudFileActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed to the parent constructor by position, so each index must point at
        // a view of the type that parameter expects. A wrong index throws ClassCastException while
        // the binding is built.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton) bindings[17]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView) bindings[14]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 holds the root, which the layout gives no id, so it is kept here as a
        // NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag, which otherwise still holds the marker the layout uses for
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at the end of construction, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces any earlier bits, so after this call exactly one pending
                // bit is set.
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
        // There is no variable to store, so every id is accepted and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because this layout has no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
