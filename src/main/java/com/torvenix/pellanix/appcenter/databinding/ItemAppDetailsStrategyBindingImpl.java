/*
 * Finds the views of item_app_details_strategy by id, hands them to the parent, and keeps the root
 * ConstraintLayout in its own field. setVariable routes the BR.item id to setStrategy, which
 * stores the value, and executeBindings only clears the dirty mask. invalidateAll sets bit 0x2, so
 * hasPendingBindings is true until the next executeBindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

/**
 * Binds StrategyListInfo to item_app_details_strategy. Its one variable is registered under
 * BR.item.
 */
public class ItemAppDetailsStrategyBindingImpl extends ItemAppDetailsStrategyBinding  {

    /**
     * Null, so mapBindings is told of no nested included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 come from these ids; slot 0 is the root, kept apart in mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.tv_number_views, 4);
    }
    /**
     * Root view, held here because the parent declares no handle for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAppDetailsStrategyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemAppDetailsStrategyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is preview_image, 2 tv_content, 4 tv_number_views, 1 tv_title, matching the
        // parent's order grid, content, count, title.
        super(bindingComponent, root, 0
            , (com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Root tag cleared, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit not tied to the strategy value.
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
        // Only BR.item is accepted. Any other id returns false, so the caller can tell
        // the id was not handled here.
        if (BR.item == variableId) {
            // The cast throws ClassCastException for an object that is not a StrategyListInfo;
            // null passes through.
            setStrategy((com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrategy(@Nullable com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo Strategy) {
        // Stores the value that getStrategy reads back.
        this.mStrategy = Strategy;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false: no observed field is tracked, so none triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the mask; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strategyListInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
