/*
 * Builds ActivityMybillBinding from a view tree. The five ids in viewIdMap are placed by
 * mapBindings into slots 1 to 5 of a six-slot array, with the root LinearLayout in slot 0. The
 * constructor casts each slot into the parent's fields by slot number. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only binding state, because nothing is
 * bound to variables.
 */
package com.torvenix.pellanix.appcenter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivityMybillBindingImpl extends ActivityMybillBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot numbers follow the view order here, not the parent's argument order. For example,
        // the time label is slot 3 but is the second view argument.
        viewIdMap.put(R.id.bab_actionBar, 1);
        viewIdMap.put(R.id.linear_date_selection, 2);
        viewIdMap.put(R.id.bill_select_time, 3);
        viewIdMap.put(R.id.refreshLayout, 4);
        viewIdMap.put(R.id.recycler_view, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMybillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: the root at 0 and the five mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    public ActivityMybillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must use the slot set in viewIdMap: bindings[3] is the TextView, bindings[2]
        // the date row, bindings[5] the list and bindings[4] the refresh layout.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the initial all-ones flag (-1) into 1 and requests the first rebind, after which
        // executeBindings resets it to 0.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
