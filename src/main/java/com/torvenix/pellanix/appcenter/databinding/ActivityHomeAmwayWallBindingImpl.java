/*
 * Concrete binding for the amway-wall layout. A static table gives three view ids slots 1 to 3,
 * mapBindings fills a four-slot array with the root in slot 0, and the array constructor passes
 * the slots to the parent fields. A dirty-flag word guarded by the monitor is set by
 * invalidateAll, which then requests a rebind, and cleared by executeBindings, which updates no
 * views. setVariable accepts every id and stores nothing.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivityHomeAmwayWallBindingImpl extends ActivityHomeAmwayWallBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the view with id amway_wall_refresh_layout and slot 3 the one with id
        // amway_wall_recycler_view.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.amway_wall_refresh_layout, 2);
        sViewsWithIds.put(R.id.amway_wall_recycler_view, 3);
    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * All bits set at first, so hasPendingBindings is true before any rebind.
     */
    public long mDirtyFlags = -1L;
    public ActivityHomeAmwayWallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityHomeAmwayWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view reads slot 3 and the refresh layout slot 2, matching the table rather
        // than the order of the table's entries.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        // The root comes from slot 0; its tag is cleared and setRootTag records this binding on
        // root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with a nonzero value so a pending binding is reported until
                // the scheduled rebind runs.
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
            // Returns true for any id without checking it, and the object is dropped.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock, ending the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
