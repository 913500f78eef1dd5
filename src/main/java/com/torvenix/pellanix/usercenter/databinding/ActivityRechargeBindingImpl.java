/*
 * Implements the recharge screen binding. The first constructor gathers eight identified views
 * plus the root into a nine-slot array, the second casts each slot into the parent's fields, and
 * invalidateAll then sets the dirty flag. setVariable accepts only the BR2.viewModel id and
 * forwards it to setViewModel, which stores the model in the parent's field. executeBindings
 * writes nothing to views and only clears the flag.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.BmRechargeVM;

import app.usercenter.build.BR2;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow this order, with slot 0 kept for the root LinearLayout.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.bm_app_input, 2);
        sViewsWithIds.put(R.id.bm_app_pay_num, 3);
        sViewsWithIds.put(R.id.rb_defaut, 4);
        sViewsWithIds.put(R.id.pay_pay, 5);
        sViewsWithIds.put(R.id.pay_recycleView, 6);
        sViewsWithIds.put(R.id.bm_hint, 7);
        sViewsWithIds.put(R.id.tv_contact_service, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight mapped ids plus the root slot; slot 8 is the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, hint comes from slot 7 (bm_hint) and payButton from slot 5 (pay_pay), so
        // the casts follow parameter order, not slot order.
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[1]
            , (EditText) bindings[2]
            , (XRadioGroup) bindings[3]
            , (TextView) bindings[7]
            , (Button) bindings[5]
            , (RecyclerView) bindings[6]
            , (RadioButton) bindings[4]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag and queues the first binding pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class uses 0x2 rather than 0x1, but hasPendingBindings only tests for
                // nonzero, so either value marks a pass as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id comes from BR2. Any other id leaves the model untouched and returns false, so the
        // caller knows the value was not taken.
        if (BR2.viewModel == variableId) {
            setViewModel((BmRechargeVM) variable);
        }
        else {
            // Reports the value as not consumed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BmRechargeVM ViewModel) {
        // Only the reference is stored; the dirty flag is not changed and no rebind is requested
        // here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered to report changes.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the view model is not read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
