/*
 * Binds the game-exclusive coupon layout, which carries no variables. It fills the three view
 * fields from the bindings array and keeps a one-bit dirty mask. invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentGameExclusiveCouponBindingImpl extends FragmentGameExclusiveCouponBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The values are slots in the bindings array. Slot 0 is the root, found by tag, so four
        // slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_voucher_combination_hint, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final LinearLayoutCompat rootLayout;
    // dirty flags
    public long mDirtyFlags = -1L;

    public FragmentGameExclusiveCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
    }
    public FragmentGameExclusiveCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass parameter order, so slot 3 (recycler_view) comes
        // before slot 2 (refreshLayout). Both casts must stay matched to their ids if either one
        // changes.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until the first executeBindings.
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
        // With no variables declared, nothing is stored, and the method reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
