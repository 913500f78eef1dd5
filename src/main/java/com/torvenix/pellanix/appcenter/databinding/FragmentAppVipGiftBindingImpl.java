/*
 * Fills FragmentAppVipGiftBinding for the fragment_app_vip_gift layout. mapBindings puts the
 * LinearLayout root in slot 0 and the RecyclerView in slot 1, and the constructor hands the
 * RecyclerView to the base class. No local fields are observed, so onFieldChange never reports a
 * change. executeBindings only clears mDirtyFlags, and the vm variable is stored but no view reads
 * it here.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;

public class FragmentAppVipGiftBindingImpl extends FragmentAppVipGiftBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view lands in slot 1; with the root in slot 0 this gives the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(com.torvenix.pellanix.appcenter.R.id.recycler_view, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentAppVipGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentAppVipGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this binding is observed.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start flags with 0x2, and
        // requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the flags.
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
        // Returns true only for BR.vm, so any other id is reported as not taken. A wrong value
        // type throws ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM Vm) {
        this.vm = Vm;
    }

    /**
     * No observed fields exist, so every change notice is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings returns false afterwards; no view is
     * updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
