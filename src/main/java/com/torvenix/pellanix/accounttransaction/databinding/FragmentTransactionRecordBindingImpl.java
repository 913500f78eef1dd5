/*
 * Concrete binding for the transaction record layout. It maps the three id'd views into a 4-slot
 * array and hands them to the base class. The layout declares no variables and no observed fields,
 * so the dirty flag cycles between 0x1 after invalidate and 0 after each binding pass, and no view
 * is ever updated from data.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public class FragmentTransactionRecordBindingImpl extends FragmentTransactionRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so the id'd views take slots 1 to 3.
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.id_fragment_magicIndicator, 2);
        sViewsWithIds.put(R.id.id_vp_fragmentContainer, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentTransactionRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public FragmentTransactionRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager) bindings[3]
            );
        // The root is found through its binding tag, which is cleared once it is stored.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit and means that a pass is pending.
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
        // Returns true for any id even though the variable is discarded, because the layout
        // declares no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending bit; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
