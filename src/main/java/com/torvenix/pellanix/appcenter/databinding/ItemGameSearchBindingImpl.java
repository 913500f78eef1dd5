/*
 * Finds the views of item_game_search by id, passes them to the abstract parent's fields and
 * tracks a single dirty flag. The layout declares no variables, so the binding pass only clears
 * that flag, and setVariable and onFieldChange keep nothing. The two-argument constructor runs
 * mapBindings first and then delegates to the three-argument one. That constructor ends with
 * invalidateAll, so a rebind is requested before first use.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ItemGameSearchBindingImpl extends ItemGameSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array. Slots 1 to 11 are used here and slot
        // 0 is the root, which is why mapBindings asks for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemview, 1);
        sViewsWithIds.put(R.id.download_layout, 2);
        sViewsWithIds.put(R.id.bpb_item_down, 3);
        sViewsWithIds.put(R.id.linear_activity, 4);
        sViewsWithIds.put(R.id.tv_circle, 5);
        sViewsWithIds.put(R.id.tv_voucher, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.recycle_view, 8);
        sViewsWithIds.put(R.id.ll_history_version, 9);
        sViewsWithIds.put(R.id.tv_historical_version_number, 10);
        sViewsWithIds.put(R.id.iv_arrow, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGameSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array indexed by the slots in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemGameSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[3]
        // comes first because R.id.bpb_item_down maps to 3. A changed slot number in the static
        // block must be matched by the index here.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so that a later bind
        // of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets the dirty flag to all ones before this body runs.
        // invalidateAll narrows it to bit 0 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which is the only place the flag returns to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use. It returns true from construction until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, and true is returned for any id and
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, because no expressions are bound to
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
