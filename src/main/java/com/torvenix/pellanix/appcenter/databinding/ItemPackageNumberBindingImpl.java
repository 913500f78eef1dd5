/*
 * Finds the four TextViews of item_package_number by id, passes them to the abstract parent and
 * keeps the RelativeLayout root in mboundView0. A dirty flag marks a pending pass, and since the
 * layout declares no variables, executeBindings only clears it. The two-argument constructor runs
 * mapBindings and delegates to the three-argument one, which asks for the first rebind.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ItemPackageNumberBindingImpl extends ItemPackageNumberBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 4 to the text views, with slot 0 for the root, hence 5 slots in
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_gift_code_title, 1);
        sViewsWithIds.put(R.id.tv_app_gift_code, 2);
        sViewsWithIds.put(R.id.tv_app_gift_name, 3);
        sViewsWithIds.put(R.id.tv_app_gift_copy, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemPackageNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemPackageNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, not slot order. For example,
        // tv_app_gift_code maps to 2, so bindings[2] comes first and becomes tvAppGiftCode.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so a later bind of
        // that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer on the dirty flag has already run. invalidateAll sets the flag
        // to 1 and requests a rebind.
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
            // Reads under the writers' lock. It stays true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is discarded, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no watched fields and no rebind is triggered
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
