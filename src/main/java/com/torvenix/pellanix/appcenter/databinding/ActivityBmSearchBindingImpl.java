/*
 * Concrete binding for the activity_bm_search layout, which includes the shared
 * include_view_search layout. The static tables place that include in slot 1 inside the root (slot
 * 0), and the frame layout in slot 2. mapBindings fills the 3-slot array and inflates the nested
 * binding. The nested binding is this binding's one observed field, so every lifecycle step
 * (invalidate, pending check, lifecycle owner and execution) is forwarded to it. Bit 0x2 marks a
 * full rebind, and bit 0x1 marks a change reported by the included binding.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityBmSearchBindingImpl extends ActivityBmSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 3 binding slots. setIncludes(0, …) says the include lives directly under
        // slot 0, the root, and is placed in slot 1 using the layout from the basecommons module.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_view_search"},
            new int[] {1},
            new int[] {com.torvenix.pellanix.basecommons.R.layout.include_view_search});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id comes from this module's R, while the include's layout comes from basecommons, so
        // both R classes are named in full.
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.fl_layout, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityBmSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, included search binding and frame layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityBmSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is observed field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, 0x2. Bit 0x1 is kept for changes reported by the
                // search binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child before the rebind request, so the coming pass also refreshes the
        // included layout.
        searchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still be pending if the included binding has unexecuted changes.
        if (searchBinding.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child, so LiveData it observes follows this screen's
        // lifecycle.
        searchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, the search binding. Any other id falls
                // through to false.
                return onChangeSearchBinding(((com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBinding(com.torvenix.pellanix.basecommons.databinding.IncludeViewSearchBinding SearchBinding, int fieldId) {
        // BR._all means the whole included binding changed. Setting bit 0x1 and returning true
        // lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during that run
            // sets fresh flags instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass, since no expressions of
        // its own are bound.
        executeBindingsOn(searchBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
