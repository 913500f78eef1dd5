/*
 * Captures the views of the verification settings screen and nothing more. There are no variables
 * or observables, so executeBindings has nothing to set. The static block maps each view id to a
 * slot in a 12-entry bindings array, with slot 0 holding the root ConstraintLayout, and the
 * constructor casts those slots into the parent's fields. Dirty-flag tracking is kept so that
 * hasPendingBindings reports true until the first executeBindings clears the single 0x1 bit.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

public class ActivityEnableAtVerifyBindingImpl extends ActivityEnableAtVerifyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers decide which constructor argument each view becomes. For example,
        // tb_bargaining_check goes to slot 11, which is cast to toggleBargaining.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.rl_sms_verification_for_recall, 2);
        sViewsWithIds.put(R.id.tv_sms_verification_for_recall, 3);
        sViewsWithIds.put(R.id.sw_phone_number_check, 4);
        sViewsWithIds.put(R.id.tv_transaction_sms_notification, 5);
        sViewsWithIds.put(R.id.rl_commodity_price_reduction_message, 6);
        sViewsWithIds.put(R.id.tv_commodity_price_reduction_message, 7);
        sViewsWithIds.put(R.id.tb_price_reduction_check, 8);
        sViewsWithIds.put(R.id.rl_commodity_bargaining_message, 9);
        sViewsWithIds.put(R.id.tv_commodity_bargaining_message, 10);
        sViewsWithIds.put(R.id.tb_bargaining_check, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEnableAtVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus the eleven id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityEnableAtVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields: nothing is observed, so onFieldChange never has a
        // registration to report.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[4]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[11]
            , (com.torvenix.pellanix.basecommons.view.ToggleButton) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag used to find the root is cleared once the root has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to clear the flags.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never anything to mark dirty, so every call returns
        // false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and it leaves hasPendingBindings
            // returning false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
