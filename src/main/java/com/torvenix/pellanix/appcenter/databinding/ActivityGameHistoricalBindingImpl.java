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

/**
 * Layout binding with no variables or expressions, so every rebind only clears the dirty flag.
 */
public class ActivityGameHistoricalBindingImpl extends ActivityGameHistoricalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayoutCompat mboundView0;
    public long mDirtyFlags;

    static {
        // Each id maps to its slot in the array from mapBindings; slot 0 is the root, so ids start
        // at 1 and the casts in the second constructor depend on these numbers.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
    }

    public ActivityGameHistoricalBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 3 is the slot count: the root plus the two views with ids. Adding a view with an id
        // means raising this count and adding a slot.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // The flag is shared with invalidateAll, which may run on another thread, so reads and
        // writes are under this lock.
        synchronized (this) {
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
            // Setting a nonzero flag makes hasPendingBindings report true until executeBindings
            // runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, @Nullable Object obj) {
        // Returns true for any id, so a caller cannot use the result to tell whether a variable
        // exists in this layout.
        return true;
    }

    public ActivityGameHistoricalBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (SyvimexActionBar) objArr[1], (RecyclerView) objArr[2]);
        // Starts with every bit set so the binding counts as pending before the first rebind;
        // invalidateAll then narrows it to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayoutCompat) objArr[0];
        // Clearing the tag removes the layout marker that mapBindings reads, so it is not matched
        // again on a later bind.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
