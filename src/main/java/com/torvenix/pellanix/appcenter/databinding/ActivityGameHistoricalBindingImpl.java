/*
 * Concrete binding for activity_game_historical. Its first constructor calls mapBindings with a
 * three-slot array: slot 0 is the root LinearLayoutCompat, slot 1 is the action bar and slot 2 is
 * the view with id recycle_view. The second constructor casts these slots into the parent's
 * fields. The lock-guarded mDirtyFlags links invalidateAll, hasPendingBindings and
 * executeBindings, and executeBindings only clears it because nothing in the layout is bound to
 * data.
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

public class ActivityGameHistoricalBindingImpl extends ActivityGameHistoricalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Filled once in the static block; mapBindings uses it to place each view with an id at its
     * slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayoutCompat mboundView0;
    /**
     * A nonzero value means a rebind is pending; it is -1 right after construction and 1 after
     * invalidateAll.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
    }

    public ActivityGameHistoricalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind pass only marks the binding clean.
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
        // Runs after the lock is released; it schedules executeBindings rather than running it
        // immediately.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, and nothing is kept.
        return true;
    }

    public ActivityGameHistoricalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the view with id recycle_view, and it is cast to RecyclerView for the
        // recyclerView field.
        super(bindingComponent, root, 0, (SyvimexActionBar) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Removes the layout tag mapBindings relied on; setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the initial executeBindings pass.
        invalidateAll();
    }
}
