/*
 * Implements the time-limit task binding. The public constructor maps the inflated tree into a
 * three-slot array using sViewsWithIds, with the root LinearLayout at 0, the action bar at 1 and
 * the recycler view at 2, and passes those views to the superclass. The view model is stored but
 * feeds no view. As a result executeBindings only clears the dirty flags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityTimeLimitTaskBindingImpl extends ActivityTimeLimitTaskBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. The constructor's casts of bindings[1]
        // and bindings[2] depend on these numbers, and the size 3 given to mapBindings must be
        // larger than the largest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityTimeLimitTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 3-element array. Slot 0 receives the root
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityTimeLimitTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified the root during mapping once the view has been captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view can return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class ever sets. Because setVm sets no bit, the flags
                // stay 0 after the first executeBindings until invalidateAll runs again.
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
        // Any variable id other than BR.vm returns false and leaves the view model untouched.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.task.TimeLimitTaskVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.task.TimeLimitTaskVM Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so swapping
        // the view model does not trigger a binding pass.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so clearing the flags is all a pass does. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
