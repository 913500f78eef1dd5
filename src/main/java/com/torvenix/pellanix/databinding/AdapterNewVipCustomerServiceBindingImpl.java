/*
 * Implements the coupon list item binding. A three-entry id table and mapBindings fill four slots,
 * with the LinearLayout root at slot 0, and the constructor hands slots 1 to 3 to the parent's
 * image and text fields. setVariable routes variable id 6 to setAward, which only stores the
 * award, and executeBindings clears the dirty flag without changing any view.
 */
package com.torvenix.pellanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.R;

public class AdapterNewVipCustomerServiceBindingImpl extends AdapterNewVipCustomerServiceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_coupon, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_instructions, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AdapterNewVipCustomerServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AdapterNewVipCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no parent field, so it is held here; its tag is cleared before the binding
        // is tagged on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone; setAward does not mark a bit of its own.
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
        // 6 is the binding variable id of the award
        if (6 == variableId) {
            // The cast throws ClassCastException if the value for id 6 is not an AwardBean. A null
            // passes the cast and clears the award.
            setAward((com.torvenix.pellanix.bean.AwardBean) variable);
        }
        else {
            // Any other id is rejected and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAward(@Nullable com.torvenix.pellanix.bean.AwardBean Award) {
        this.mAward = Award;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags only; the award is not copied into tvAmount or tvInstructions here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
