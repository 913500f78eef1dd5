/*
 * Concrete binding for activity_ignored, whose only dynamic part is the included
 * single_game_application layout. It binds no data of its own. Invalidation, pending checks and
 * lifecycle owner are each passed through to the child binding, and executeBindings only clears
 * its own flags before running the child's pass. The child occupies watched field 0; a
 * lifecycleOwner change on it marks bit 0x1 and so schedules another pass.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class ActivityIgnoredBindingImpl extends ActivityIgnoredBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total; the include sits in slot 2 inside the container view held in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"single_game_application"}
            , new int[] {2}
            , new int[] {R.layout.single_game_application});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are located by id; slots 0 and 1 are the two LinearLayoutCompat containers.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    /**
     * All bits set at start, so the binding counts as pending before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityIgnoredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots match the highest index 5 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityIgnoredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves one watched field for the included binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (SingleGameApplicationBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's bit, then invalidates the child too, so both redraw on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        singleGameApplicationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report pending here.
        if (singleGameApplicationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is stored on this binding and also forwarded, so the included layout gets the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        singleGameApplicationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only watched field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSingleGameApplicationBinding((SingleGameApplicationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingleGameApplicationBinding(SingleGameApplicationBinding SingleGameApplicationBinding, int fieldId) {
        switch (fieldId) {
            // Only a lifecycleOwner change on the child marks bit 0x1 and returns true; other
            // field ids leave the flags alone.
            case BR2.lifecycleOwner :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With nothing of its own to bind, the pass consists of running the child's pending
        // bindings.
        executeBindingsOn(singleGameApplicationBinding);
    }
}
