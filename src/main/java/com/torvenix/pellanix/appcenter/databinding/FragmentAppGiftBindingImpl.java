/*
 * Concrete binding for the gift fragment layout. The two-argument constructor maps the inflated
 * tree into a two-slot array, with slot 0 holding the root LinearLayout and slot 1 holding the
 * RecyclerView tagged recycler_view, and hands slot 1 to FragmentAppGiftBinding. The view model
 * arrives through setVariable or setVm and is only stored. executeBindings writes nothing to any
 * view and just clears mDirtyFlags, so hasPendingBindings turns false after the first bind pass.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class FragmentAppGiftBindingImpl extends FragmentAppGiftBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 must match the bindings[1] cast in the second constructor. mapBindings always
        // puts the root in slot 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentAppGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentAppGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag the layout left on the root, so setRootTag can store this binding there
        // for later lookup from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            // requestRebind schedules that pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted, and any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.AppGiftVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppGiftVM Vm) {
        // Only stores the model. No dirty bit is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
