/*
 * Backs a layout whose root is a SmartRefreshLayout holding one RecyclerView, and binds no
 * variables or observable fields. The first constructor collects the views into a two-slot array
 * and passes it to the second constructor, which hands the views to the parent type and starts the
 * first bind pass. Because nothing is bound, the bind cycle only sets and clears a dirty flag
 * under this object's lock.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class FragmentSingleNewProductBindingImpl extends FragmentSingleNewProductBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Index 0 is kept for the root view, so the only listed id starts at 1.
        viewsWithIds = new android.util.SparseIntArray();//实例化sparseIntArray，key=ID,value=xml中以0 开始的顺序
        viewsWithIds.put(R.id.recycler_view, 1);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentSingleNewProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 2 covers the root at slot 0 and the recycler view at slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }
    public FragmentSingleNewProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
                );
        this.refreshLayout.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        this.setRootTag(root);
        // Runs last, after the fields are assigned, so the scheduled pass only sees finished
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;//当前为所有数据都变化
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
        // Reports every variable id as accepted, because there is nothing to store.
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
            // With no views to update, a pass only clears the flag, and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
