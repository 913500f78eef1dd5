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

/**
 * Layout binding with no variables, so a rebind only clears the dirty flag.
 */
public class ActivityBraroRiaBindingImpl extends ActivityBraroRiaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayoutCompat mboundView0;
    public long mDirtyFlags;

    static {
        // The refresh layout is slot 2 and the list slot 3, hence objArr[3] comes before objArr[2]
        // in the constructor.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivityBraroRiaBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Slot count 4 is the root plus three views with ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // The lock guards the flag against invalidateAll running at the same time.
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
            // A nonzero flag reports a pending rebind until executeBindings clears it.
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
        // Returns true for every id, unknown ones included.
        return true;
    }

    public ActivityBraroRiaBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (SyvimexActionBar) objArr[1], (RecyclerView) objArr[3], (SmartRefreshLayout) objArr[2]);
        // All bits set marks the binding pending at creation; invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayoutCompat) objArr[0];
        // The root tag is cleared once it is bound so mapBindings does not treat it as unbound
        // again.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
