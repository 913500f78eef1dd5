/*
 * Implements a binding for a layout with nineteen id-bearing views and no variables. The public
 * constructor maps the tree into a 20-slot array indexed by sViewsWithIds. It then hands the views
 * to ActivityUpdateSharingAppBinding's constructor in that constructor's parameter order, which is
 * not the index order. The dirty flags only record the first invalidation, and executeBindings
 * writes nothing to any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class ActivityUpdateSharingAppBindingImpl extends ActivityUpdateSharingAppBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 are where mapBindings stores each id's view, and the constructor picks
        // views by these numbers. For example, app_update_state at 12 is passed second as a
        // FrameLayout, and cb_update_agreement at 17 is passed third as a CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.tv_update_hint, 2);
        sViewsWithIds.put(R.id.iv_update_icon, 3);
        sViewsWithIds.put(R.id.tv_update_app_name, 4);
        sViewsWithIds.put(R.id.tv_edit_app, 5);
        sViewsWithIds.put(R.id.tv_current_version, 6);
        sViewsWithIds.put(R.id.tv_current_size, 7);
        sViewsWithIds.put(R.id.tv_update_version, 8);
        sViewsWithIds.put(R.id.tv_update_size, 9);
        sViewsWithIds.put(R.id.fl_add_container, 10);
        sViewsWithIds.put(R.id.tv_update_add, 11);
        sViewsWithIds.put(R.id.app_update_state, 12);
        sViewsWithIds.put(R.id.pgb_update, 13);
        sViewsWithIds.put(R.id.tv_update_progress, 14);
        sViewsWithIds.put(R.id.tv_edit_content_title, 15);
        sViewsWithIds.put(R.id.et_edit_content, 16);
        sViewsWithIds.put(R.id.cb_update_agreement, 17);
        sViewsWithIds.put(R.id.tv_update_agreement, 18);
        sViewsWithIds.put(R.id.linear_loading, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUpdateSharingAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the largest slot, 19, and slot 0 holds the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityUpdateSharingAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order. Many neighbouring
        // arguments are TextViews, such as slots 7 and 6, so swapping two of them would still
        // compile but attach the wrong view to a field.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that located the root during mapping once it is stored in mboundView0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups of the view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit ever set. With no variables to mark dirty,
                // hasPendingBindings becomes false after the first executeBindings and stays false
                // until the next invalidateAll.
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
        // No observable fields are registered (local field count 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on data, so a binding pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
