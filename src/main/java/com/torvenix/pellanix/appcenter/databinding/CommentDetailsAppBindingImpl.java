/*
 * Fills the CommentDetailsAppBinding fields by mapping the inflated view tree into a six-slot
 * array. sViewsWithIds places each view that has an id at a fixed index, and the root sits at
 * index 0. The layout declares no variables, so the dirty flag only records that a pass is
 * pending. invalidateAll sets the flag, hasPendingBindings reads it, and executeBindings clears it
 * without touching any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.download.view.BmProgressButton;

public class CommentDetailsAppBindingImpl extends CommentDetailsAppBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the bindings[] casts in the constructor; for example,
        // comment_detail_appDown maps to 2, and slot 2 is cast to BmProgressButton.
        sViewsWithIds.put(R.id.comment_detail_appIcon, 1);
        sViewsWithIds.put(R.id.comment_detail_appDown, 2);
        sViewsWithIds.put(R.id.comment_detail_appName, 3);
        sViewsWithIds.put(R.id.comment_detail_appPepole, 4);
        sViewsWithIds.put(R.id.comment_detail_appSize, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public CommentDetailsAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CommentDetailsAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BmProgressButton) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tag that mapBindings read from the root layout; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
