/*
 * Concrete binding for activity_game_mod. mapBindings walks the inflated tree into four slots:
 * slot 0 for the root LinearLayoutCompat, then the action bar, the refresh layout and the list at
 * slots 1 to 3. The second constructor casts those slots into the parent's fields. State is the
 * lock-guarded mDirtyFlags: invalidateAll raises it and schedules a pass, hasPendingBindings reads
 * it, and executeBindings resets it because no data is bound.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityGameModBindingImpl extends ActivityGameModBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table consumed by mapBindings; slot 0 is reserved for the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * Nonzero while a rebind is pending; starts at -1 and is set to 1 by invalidateAll.
     */
    public long mDirtyFlags;

    static {
        // The refresh layout takes slot 2 and the list takes slot 3, so the constructor passes
        // bindings[3] before bindings[2] to match the field order.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivityGameModBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root plus three registered ids; each index in sViewsWithIds must
        // stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after leaving the synchronized block; it schedules executeBindings for later.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are tracked (count 0).
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and stores none.
        return true;
    }

    public ActivityGameModBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ClassCastException here means the view type at a slot no longer matches the layout.
        super(bindingComponent, root, 0, (SyvimexActionBar) bindings[1], (RecyclerView) bindings[3], (SmartRefreshLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Removes the tag that marked the root for mapBindings; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the initial executeBindings pass, which clears the flags.
        invalidateAll();
    }
}
