/*
 * Concrete binding for dialog_sort_transaction, a layout with no variables or expressions.
 * sViewsWithIds places the four option TextViews in slots 1 to 4 of the array mapBindings fills,
 * slot 0 is the root LinearLayout, and the constructor passes slots 1 to 4 to the base fields in
 * order. Its single dirty bit only records a pending first pass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public class DialogSortTransactionBindingImpl extends DialogSortTransactionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here matches the base field order: tv_sort_default takes slot 1 and becomes
        // sortDefault, and tv_sort_price_descending takes slot 4 and becomes sortPriceDescending.
        sViewsWithIds.put(R.id.tv_sort_default, 1);
        sViewsWithIds.put(R.id.tv_sort_praise_first, 2);
        sViewsWithIds.put(R.id.tv_sort_price_ascending, 3);
        sViewsWithIds.put(R.id.tv_sort_price_descending, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogSortTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four sort options.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogSortTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields; nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        // Nothing to write; clearing the bit ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
