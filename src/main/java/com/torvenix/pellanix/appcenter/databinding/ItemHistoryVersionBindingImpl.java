/*
 * Finds the views of item_history_version by id and passes them to the abstract parent. A dirty
 * flag tracks whether a binding pass is due. The layout declares no variables, so executeBindings
 * only clears that flag. The two-argument constructor runs mapBindings and delegates to the
 * three-argument one, which requests the first rebind before returning.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ItemHistoryVersionBindingImpl extends ItemHistoryVersionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot. Slots 1 to 4 are used and slot 0 is the root, hence the
        // array size of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemview, 1);
        sViewsWithIds.put(R.id.download_layout, 2);
        sViewsWithIds.put(R.id.bpb_item_down, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHistoryVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemHistoryVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: bindings[3] comes first because
        // R.id.bpb_item_down maps to 3. A slot number changed above must be changed here too.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then stores this binding on root so a later bind of that view can
        // retrieve it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer on the dirty flag runs before this body; invalidateAll then
        // sets it to 1 and calls requestRebind.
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
            // Reads under the writers' lock. It stays true until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is dropped, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and nothing is rebound
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, resetting the flag is all this pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
