/*
 * Concrete binding for the good-game push layout. Its static table assigns three view ids to slots
 * 1 to 3, mapBindings fills a four-slot array with the root in slot 0, and the array constructor
 * passes the slots to the parent. The dirty-flag word works as in the gift-details binding:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it. There are no
 * variables, and setVariable reports every id as accepted without storing anything.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class ActivityGoodGamePushBindingImpl extends ActivityGoodGamePushBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The actionBar field is filled from the view with id ab_title, and tvContent from
        // tv_good_game_push_content.
        sViewsWithIds.put(R.id.ab_title, 1);
        sViewsWithIds.put(R.id.tv_good_game_push_content, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so a pending binding is reported until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public ActivityGoodGamePushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityGoodGamePushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view reads slot 3 and the text view slot 2, following the table, not the
        // argument order.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root; its tag is cleared and this binding is recorded on root through
        // setRootTag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings; this replaces the previous
                // flags.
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
            // No id is compared, so the result is true for any variable and the object is ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock that hasPendingBindings reads them with.
            mDirtyFlags = 0;
        }
    }
}
