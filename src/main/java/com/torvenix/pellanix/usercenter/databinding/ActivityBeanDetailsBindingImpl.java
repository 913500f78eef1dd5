/*
 * Connects the bean details layout to its base binding. mapBindings uses the static id table to
 * fill an eight-slot array with the root, the action bar and six text views, and the constructor
 * passes those slots to the superclass in its parameter order. There are no variables or observed
 * fields, so the single dirty bit only marks that a pass is pending, and executeBindings clears it
 * without touching any view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

public class ActivityBeanDetailsBindingImpl extends ActivityBeanDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot its view takes in the bindings array. Slot 0 is left for the
        // tagged root layout.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.txt_detailstype, 2);
        sViewsWithIds.put(R.id.txt_money, 3);
        sViewsWithIds.put(R.id.txt_tradename, 4);
        sViewsWithIds.put(R.id.txt_rechargetype, 5);
        sViewsWithIds.put(R.id.txt_tradetime, 6);
        sViewsWithIds.put(R.id.txt_tradeno, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityBeanDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityBeanDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order. The superclass wants recharge type before trade
        // name, and trade number before trade time, so slot 5 comes before 4 and slot 7 before 6.
        // Putting these casts in plain index order would store each of those text views in the
        // wrong field.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag gives it this binding's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single pending bit and schedules a
                // pass.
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
            // Clearing the flags is all a pass does here. Afterwards hasPendingBindings returns
            // false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
