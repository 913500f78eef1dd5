/*
 * Finds the views of item_one_yuan_vip_gift by id and passes them to the abstract parent. Slot 0
 * goes straight into the parent's rootLayout field, so no separate root field is kept. A dirty
 * flag marks a pending pass, and because the layout has no variables, executeBindings only clears
 * it. The constructor chain runs mapBindings and then requests the first rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ItemOneYuanVipGiftBindingImpl extends ItemOneYuanVipGiftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 9 to the named views, with slot 0 left for the root, so mapBindings
        // needs 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gift_name, 1);
        sViewsWithIds.put(R.id.tv_gift_buy, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_no_remain, 4);
        sViewsWithIds.put(R.id.tv_gift_content, 5);
        sViewsWithIds.put(R.id.tv_gift_closing_date, 6);
        sViewsWithIds.put(R.id.ll_gift_code, 7);
        sViewsWithIds.put(R.id.tv_gift_code, 8);
        sViewsWithIds.put(R.id.tv_gift_code_copy, 9);
    }

    public ItemOneYuanVipGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemOneYuanVipGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // R.id.tv_price maps to 3, so bindings[3] is the last argument and becomes tvPrice.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the root taken from bindings[0]. Its tag is cleared, and then setRootTag
        // stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirty flag starts at all ones from its initializer. This call sets it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the writers' lock. It returns true until executeBindings resets the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is not kept, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
