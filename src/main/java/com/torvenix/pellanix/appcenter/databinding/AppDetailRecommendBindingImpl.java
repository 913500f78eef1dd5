/*
 * Binds the app_detail_recommend layout. The root LinearLayout in slot 0 becomes rootLayout, and
 * tv_content, mapped to slot 1, becomes tvContent. The constructor then marks the root and calls
 * invalidateAll. The dirty flag is the only mutable state: it starts with every bit set, drops to
 * 1 on invalidateAll, and returns to 0 in executeBindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class AppDetailRecommendBindingImpl extends AppDetailRecommendBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_content needs an entry, because the root is always slot 0.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    public AppDetailRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 2 gives slots 0 for the root and 1 for tv_content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppDetailRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // rootLayout is the same view as bindings[0], so its plain tag is cleared through the
        // parent field rather than a local one.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until executeBindings runs.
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
            // Accepts any variable id as set and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass has no view updates to make, so resetting the flag completes it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
