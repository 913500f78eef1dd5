/*
 * Binds the voucher-details screen's views to typed fields and has no data variables. The static
 * table gives each id'd view a slot in the bindings array. The two-argument constructor walks the
 * inflated tree once to fill that array, and the three-argument constructor casts the slots into
 * the parent's view fields. mDirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view, because no
 * expressions are bound.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ActivityVoucherDetailsBindingImpl extends ActivityVoucherDetailsBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings gets no include
     * table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is kept for the root
     * LinearLayout, so numbering starts at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.linear_voucher, 2);
        sViewsWithIds.put(R.id.relat_voucher_title, 3);
        sViewsWithIds.put(R.id.voucher_total, 4);
        sViewsWithIds.put(R.id.relat_voucher_futitle, 5);
        sViewsWithIds.put(R.id.voucher_balance, 6);
        sViewsWithIds.put(R.id.voucher_mang, 7);
        sViewsWithIds.put(R.id.voucher_usagetype, 8);
        sViewsWithIds.put(R.id.linear_termvalidity, 9);
        sViewsWithIds.put(R.id.voucher_time, 10);
        sViewsWithIds.put(R.id.linear_gettime, 11);
        sViewsWithIds.put(R.id.voucher_gittime, 12);
        sViewsWithIds.put(R.id.linear_used, 13);
        sViewsWithIds.put(R.id.voucher_used, 14);
        sViewsWithIds.put(R.id.linear_leixing, 15);
        sViewsWithIds.put(R.id.voucher_leixing, 16);
        sViewsWithIds.put(R.id.tv_query_game, 17);
        sViewsWithIds.put(R.id.linear_source, 18);
        sViewsWithIds.put(R.id.voucher_source, 19);
        sViewsWithIds.put(R.id.linear_introduce, 20);
        sViewsWithIds.put(R.id.voucher_introduce, 21);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The 22 passed to mapBindings is the array length: root slot 0 plus slots 1 to 21 from the
     * table. A new table entry needs this count raised, or its slot falls outside the array.
     */
    public ActivityVoucherDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityVoucherDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 since nothing observable is watched. The casts follow the parent
        // constructor's parameter order, not slot order; for example, bindings[11]
        // (linear_gettime) is the second view argument.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // The root comes from slot 0; its tag is cleared, and setRootTag ties the root view to
        // this binding object.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees every field already assigned; here that pass only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is always read and written under this object's lock, shared with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // 0x1L is the single flag in the mapping below; plain assignment replaces any
                // earlier bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due; the field starts as all ones, so this
            // also reports true before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the value is discarded while true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
