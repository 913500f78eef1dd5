/*
 * Implements the voucher acquisition binding and wires its button to the current
 * VoucherAcquisitionVM. The binding has five slots: the root RelativeLayout at 0, the button at 1,
 * the action bar at 2, the coupon text at 3 and the recycler view at 4. setVm records the view
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings then points a single reused
 * OnClickListenerImpl at that view model and gives it to DataBindAdapterKt.setClickEvent. A click
 * then reaches the view model's notifyReceiveResult.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityVoucherAcquisitionBindingImpl extends ActivityVoucherAcquisitionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The button has no entry in this map, yet the constructor reads it from slot 1 and clears
        // its tag. The listed ids therefore start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.tv_cash_coupon_activity, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public OnClickListenerImpl mVmClickListener;

    public ActivityVoucherAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the largest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityVoucherAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button's tag is cleared like the root's, since it is also captured during mapping.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L marks a full invalidation. executeBindings masks with 0x3L, so either this
                // bit or the vm bit re-applies the click listener.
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
        // Only BR.vm is accepted, and other ids return false.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting bit 0x1 before requestRebind makes sure the next pass sees the change and
            // rebinds the button.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of BR.vm that the property changed.
        notifyPropertyChanged(BR.vm);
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
            // Copying and clearing the flags under the lock means a setVm that runs during this
            // pass sets new bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM vm = mVm;
        OnClickListenerImpl vmOnClickListener = null;

        // A null view model skips this block, so vmOnClickListener stays null.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
            // a single listener instance is reused and rebound to the current view model
            OnClickListenerImpl listener = mVmClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mVmClickListener = listener;
            }
            vmOnClickListener = listener.setValue(vm);
        }
        // Runs even when vm is null. For example, after setVm(null) the flags hold 0x1, so
        // setClickEvent receives a null listener and the button no longer calls the previous view
        // model.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.setClickEvent(this.button, vmOnClickListener, null);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Set only through setValue, which executeBindings calls with a non-null view model.
         */
        public VoucherAcquisitionVM value;

        /**
         * Returns null for a null value, so callers get no listener instead of one whose onClick
         * would dereference null.
         */
        public OnClickListenerImpl setValue(VoucherAcquisitionVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view to whichever view model setValue stored most recently.
            value.notifyReceiveResult(view);
        }
    }
}
