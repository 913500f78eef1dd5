/*
 * Concrete binding for fragment_zero_yuan_zone, whose root is a FrameLayout over seven id-bearing
 * views. The first constructor collects the views into an eight-slot array. The second passes
 * slots 1 to 7 to the parent's fields and keeps slot 0 as the root. No variables are bound, so the
 * bind cycle only toggles a dirty flag under this object's lock, as in the other bindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class FragmentZeroYuanZoneBindingImpl extends FragmentZeroYuanZoneBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();//实例化sparseIntArray，key=ID,value=xml中以0 开始的顺序
        // Indices 1 to 7 follow the order of the layout; 0 is kept for the root.
        viewsWithIds.put(R.id.ll_parent, 1);
        viewsWithIds.put(R.id.fl_tab_container, 2);
        viewsWithIds.put(R.id.tv_tab_first, 3);
        viewsWithIds.put(R.id.tv_tab_second, 4);
        viewsWithIds.put(R.id.tv_tab_third, 5);
        viewsWithIds.put(R.id.tv_tab_fourth, 6);
        viewsWithIds.put(R.id.fragment_container, 7);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentZeroYuanZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 slots are needed: the root plus seven mapped views, with the highest index being 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }
    public FragmentZeroYuanZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters. For example, tvTabFourth is slot 6 but comes
        // before tvTabSecond (slot 4), so the two must not be reordered independently.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        // No map entry uses index 0, so that slot is the root FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;//当前为所有数据都变化
        }
        // Schedules a pass through the base class rather than running one immediately.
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
        // No variable is declared, so every id is treated as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag so that hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
