/*
 * Binds the anti-addiction screen: resolves the layout's views into an eight-slot array and
 * records pending work as bits in mDirtyFlags. On each pass it attaches to tvStatus a listener
 * that forwards clicks to the view model's openFaq. setVm and invalidateAll set bits under the
 * object's lock and request a rebind. executeBindings takes and clears those bits, then reapplies
 * only when bit 0x1 (model changed) or 0x2 (full invalidate) is set. No observable fields are
 * registered, so onFieldChange always reports no change.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.usercenter.build.BR2;

import com.torvenix.pellanix.usercenter.R;

public class ActivityRealNameAntiAddictionBindingImpl extends ActivityRealNameAntiAddictionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 (the root) and slot 1
     * (tvStatus) are not listed here; they are located through their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.tv_waiting_for_authentication, 3);
        sViewsWithIds.put(R.id.tv_certification_tips, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_user_id_card, 6);
        sViewsWithIds.put(R.id.btn_anew_authentication, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl.AnewAuthClickListener mVmAnewAuthAndroidViewViewOnClickListener;

    public ActivityRealNameAntiAddictionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, cover the highest slot in use, 7 for btnAnewAuthentication.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityRealNameAntiAddictionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds or the view's tag; for example, slot 2 is the action
        // bar because R.id.action_bar is mapped to 2.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find these views, leaving the tag slot free once
        // lookup is done.
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the listener is attached even if
        // setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops the all-ones initial value and leaves only
                // bit 0x2; the 0x3 mask in executeBindings still catches it.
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
        // Only the vm variable is recognised; any other id returns false so the caller knows
        // nothing was set. A model of the wrong type fails at the cast.
        if (BR2.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM Vm) {
        // The model is stored before its bit is set, so any pass that sees bit 0x1 also reads the
        // new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a setVm that arrives during a
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM vm = mVm;
        com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl.AnewAuthClickListener vmAnewAuthAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the local listener stays null and setClickEvent gets null.
                // Otherwise the cached listener object is reused across passes and only its model
                // is swapped.
                if (vm != null) {
                    // read vm::openFaq
                    vmAnewAuthAndroidViewViewOnClickListener = (mVmAnewAuthAndroidViewViewOnClickListener == null) ? (mVmAnewAuthAndroidViewViewOnClickListener = new com.torvenix.pellanix.usercenter.databinding.ActivityRealNameAntiAddictionBindingImpl.AnewAuthClickListener()) : mVmAnewAuthAndroidViewViewOnClickListener;
                    vmAnewAuthAndroidViewViewOnClickListener = vmAnewAuthAndroidViewViewOnClickListener.setVm(vm);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvStatus, vmAnewAuthAndroidViewViewOnClickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class AnewAuthClickListener implements android.view.View.OnClickListener{
        public com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM value;
        /**
         * Returns null for a null model so the caller installs no listener, rather than one whose
         * onClick would dereference null.
         */
        public AnewAuthClickListener setVm(com.torvenix.pellanix.usercenter.vm.RealNameAntiAddictionVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value having been set through setVm before this instance was installed.
            this.value.openFaq(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
