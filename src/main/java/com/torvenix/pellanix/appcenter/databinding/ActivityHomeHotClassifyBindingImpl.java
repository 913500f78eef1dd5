/*
 * Fills ActivityHomeHotClassifyBinding from a view tree. mapBindings places the views whose ids
 * appear in viewIdMap into a four-slot array. The constructor then casts each slot into the
 * parent's fields, keeping slot 0 as the root LinearLayout. There are no variables or observed
 * fields, so rebinding is tracked by one dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivityHomeHotClassifyBindingImpl extends ActivityHomeHotClassifyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.action_bar, 1);
        viewIdMap.put(R.id.hot_classify_refresh_layout, 2);
        viewIdMap.put(R.id.hot_classify_recycler_view, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityHomeHotClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    public ActivityHomeHotClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots in viewIdMap, not the argument order: the list is bindings[3]
        // and the refresh layout is bindings[2].
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Before this call, mDirtyFlags still holds its initial all-ones value (-1). invalidateAll
        // replaces it with 1 and requests the first rebind.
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
        // Stores nothing, since the layout declares no variables, and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0), so no change can call for a rebind.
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
