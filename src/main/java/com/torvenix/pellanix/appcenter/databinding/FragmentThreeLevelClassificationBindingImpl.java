/*
 * Concrete binding for fragment_three_level_classification, whose root is a FrameLayout with six
 * id-bearing children. The first constructor walks the view tree into a seven-slot array. The
 * second unpacks it: slots 1 to 6 go to the parent's fields and slot 0 becomes the root field kept
 * here. No variables are declared, so the bind cycle only sets and clears a dirty flag guarded by
 * this object's lock.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class FragmentThreeLevelClassificationBindingImpl extends FragmentThreeLevelClassificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();//实例化sparseIntArray，key=ID,value=xml中以0 开始的顺序
        viewsWithIds.put(R.id.constraint_layout, 1);
        viewsWithIds.put(R.id.rv_type_list, 2);
        viewsWithIds.put(R.id.linear_condition, 3);
        viewsWithIds.put(R.id.linear_game_order, 4);
        viewsWithIds.put(R.id.tv_apk_size, 5);
        viewsWithIds.put(R.id.fragment_container, 6);
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentThreeLevelClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the highest mapped index, 6, plus one for the root at slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }
    public FragmentThreeLevelClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the index order. For example,
        // fragmentContainer is slot 6 but is passed second, so adding a view needs both a map
        // entry here and a matching parameter in the parent.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[5]
                );
        // Slot 0 holds the root, because no map entry uses index 0.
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
        // Asks the base class to schedule a pass; until that pass runs, hasPendingBindings reports
        // true.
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
        // Accepts any id, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change can mark this binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the views are left as inflated.
            mDirtyFlags = 0;
        }
    }
}
