/*
 * Wraps the single-game application layout so its views are reachable as fields, with no variables
 * or data expressions behind them. The constructor that takes only a root asks mapBindings for
 * eight slots. sViewsWithIds places the seven id-bearing views at slots 1–7, the root container
 * lands in slot 0, and all eight are handed to the base type. invalidateAll sets the single dirty
 * bit and requests a rebind. executeBindings then only clears the flags, so a rebind never changes
 * what the views show.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

public class SingleGameApplicationBindingImpl extends SingleGameApplicationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 is left for the
        // root, hence the eight-slot array passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_rebate_app_name, 1);
        sViewsWithIds.put(R.id.tv_batch_submission, 2);
        sViewsWithIds.put(R.id.rv_rebate, 3);
        sViewsWithIds.put(R.id.img_parent_layout, 4);
        sViewsWithIds.put(R.id.selected_game, 5);
        sViewsWithIds.put(R.id.tv_select_count, 6);
        sViewsWithIds.put(R.id.btn_submit, 7);
    }
    // bit set of pending rebinds
    public long mDirtyFlags = -1L;

    public SingleGameApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SingleGameApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[4]
            , (com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.flContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Nothing is applied to the views; clearing the flags under the lock is what makes
        // hasPendingBindings report false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
