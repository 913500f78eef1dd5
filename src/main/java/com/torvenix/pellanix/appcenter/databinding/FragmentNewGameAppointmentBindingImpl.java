/*
 * Concrete binding for fragment_new_game_appointment. The static id table puts the hint label, the
 * refresh layout and the recycler view in slots 1, 2 and 3. The first constructor walks the view
 * tree into a four-slot array, and the second spreads the slots over the parent's fields, keeping
 * slot 0 as the root LinearLayout. The dirty flag marks a pending rebind. invalidateAll raises it
 * and requests a rebind; executeBindings only lowers it, since this binding writes nothing to its
 * views.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentNewGameAppointmentBindingImpl extends FragmentNewGameAppointmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here is the index the second constructor casts, so changing one needs
        // the matching cast changed too.
        sViewsWithIds.put(R.id.tv_rebate_hint, 1);
        sViewsWithIds.put(R.id.new_game_appointment_refresh_layout, 2);
        sViewsWithIds.put(R.id.new_game_appointment_recycler_view, 3);
    }
    /**
     * Starts at -1; invalidateAll narrows it to 1 and executeBindings resets it to 0, and
     * hasPendingBindings reports true for any nonzero value.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentNewGameAppointmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers root slot 0 and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentNewGameAppointmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared here and then replaced by setRootTag, which links the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so a first rebind is requested.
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
        // Keeps no variable and returns true whatever id is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change is never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
