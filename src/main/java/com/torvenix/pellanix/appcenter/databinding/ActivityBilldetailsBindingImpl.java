/*
 * Concrete binding for the bill details layout. A static table maps eleven view ids to slots 1
 * through 11, and the two-argument constructor has mapBindings fill a 12-slot array, with slot 0
 * holding the root LinearLayout. The three-argument constructor hands those slots to the parent in
 * its own parameter order. The layout has no variables or observed fields, so the dirty-flag cycle
 * tracks a single bit: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class ActivityBilldetailsBindingImpl extends ActivityBilldetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings index cast in the three-argument
        // constructor. For example, tv_bill_money goes to slot 5, which becomes moneyText.
        sViewsWithIds.put(R.id.bab_actionBar, 1);
        sViewsWithIds.put(R.id.tv_bill_title, 2);
        sViewsWithIds.put(R.id.tv_bill_creattime, 3);
        sViewsWithIds.put(R.id.tv_bill_number, 4);
        sViewsWithIds.put(R.id.tv_bill_money, 5);
        sViewsWithIds.put(R.id.tv_status1, 6);
        sViewsWithIds.put(R.id.tv_bill_coupon, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.ll_mode, 9);
        sViewsWithIds.put(R.id.tv_status2, 10);
        sViewsWithIds.put(R.id.tv_bill_bmbean, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityBilldetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one slot for the root plus the eleven id entries. A smaller count would leave the
        // highest slots, such as 11 for bmBeanText, out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityBilldetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts reorder slots into the parent's parameter order, so slot
        // 9 (ll_mode) becomes the second view argument, modeLayout, and slot 8 becomes view.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind, since nothing else is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value set on
            // the field.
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
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no expressions are bound. After
            // this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
