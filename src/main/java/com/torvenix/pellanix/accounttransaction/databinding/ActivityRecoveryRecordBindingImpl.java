/*
 * Implements the recovery-record binding for a layout without variables or expressions. A static
 * table assigns each view id an array slot, mapBindings fills a six-slot array from the root view,
 * and the second constructor casts the slots into the base class fields. The instance lock guards
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityRecoveryRecordBindingImpl extends ActivityRecoveryRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order here is not constructor order: the recycler view sits in slot 5, the
        // eight-coins text in 4 and the trumpet-count text in 3, and the constructor indexes
        // accordingly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.tv_recycling_trumpet_count, 3);
        sViewsWithIds.put(R.id.tv_get_eight_coins, 4);
        sViewsWithIds.put(R.id.recovery_recycleView, 5);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityRecoveryRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root slot 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityRecoveryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[1]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, as no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no bound views to update.
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
