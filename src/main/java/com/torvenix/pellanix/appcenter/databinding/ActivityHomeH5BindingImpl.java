/*
 * Connects the views found under root to the fields of ActivityHomeH5Binding. A static id-to-slot
 * table tells mapBindings where each view goes in a four-slot array. The constructor passes slots
 * 1 to 3 to the parent and keeps slot 0 as the root LinearLayout. The layout has no variables or
 * observed fields, so the bind cycle is just a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.torvenix.pellanix.appcenter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivityHomeH5BindingImpl extends ActivityHomeH5Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slots must match the casts in the constructor: 1 is the action bar, 2 the indicator and
        // 3 the pager, with slot 0 left for the root.
        viewIdMap.put(R.id.actionBar, 1);
        viewIdMap.put(R.id.magic_h5_game, 2);
        viewIdMap.put(R.id.vp_h5_game, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityHomeH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Size 4 is the root slot plus the three mapped ids, so bindings[3] is the highest index
        // the constructor may read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    public ActivityHomeH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks one pending rebind. hasPendingBindings reports true until
                // executeBindings resets the flag to 0.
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
