/*
 * Backs the include_game_exchange_code_info binding for a layout that has no bound variables. The
 * static id map tells mapBindings which views to collect into slots, and the constructor hands
 * those slots to the superclass. The dirty flag only records whether an invalidation is still
 * pending, because executeBindings writes nothing to the views.
 */
package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

public class IncludeGameExchangeCodeInfoBindingImpl extends IncludeGameExchangeCodeInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root view, so the
        // array needs five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_parent_layout, 1);
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.tv_tags_show, 3);
        sViewsWithIds.put(R.id.ll_item_app_keywords, 4);
    }

    public IncludeGameExchangeCodeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order here must match sViewsWithIds. For example, bindings[2] is the view with id
     * app_name and becomes appName.
     */
    public IncludeGameExchangeCodeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (BmRoundCardImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            );
        // Clearing the root's tag and then storing this binding as the root tag lets later bind
        // calls on the root find this instance.
        this.rootLayout.setTag(null);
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

    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, so hasPendingBindings turns false after one pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
