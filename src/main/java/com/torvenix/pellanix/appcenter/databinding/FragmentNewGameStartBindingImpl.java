/*
 * Concrete binding for fragment_new_game_start. Only the recycler view is looked up by id, into
 * slot 1. Slot 0 is cast to the SmartRefreshLayout and has its tag cleared, so that layout is the
 * root the constructor tags. A dirty flag tracks pending rebinds: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without updating views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentNewGameStartBindingImpl extends FragmentNewGameStartBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay in line with the RecyclerView cast in the second constructor.
        sViewsWithIds.put(R.id.new_game_recycler_view, 1);
    }
    /**
     * -1 at start, 1 after invalidateAll and 0 after executeBindings; nonzero means a rebind is
     * pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentNewGameStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 for the refresh layout and slot 1 for the id-mapped list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentNewGameStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the refresh layout's tag before setRootTag puts this binding on the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind by raising the dirty flag.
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
        // Keeps nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
