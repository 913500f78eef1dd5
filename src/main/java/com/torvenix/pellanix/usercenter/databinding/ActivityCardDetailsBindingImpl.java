/*
 * Concrete binding for the card details layout: the static table maps each view id to a slot in
 * the bindings array, and the constructor resolves those views once and hands them to the abstract
 * parent. The layout binds no variables, so the dirty-flag cycle has only the invalidateAll bit,
 * and executeBindings just clears it without touching any view. The constructor must map the
 * views, store and untag the root, tag the root with this binding, and then call invalidateAll to
 * queue the first pass.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.usercenter.R;

/**
 * 卡详情
 */
public class ActivityCardDetailsBindingImpl extends ActivityCardDetailsBinding  {

    
    /**
     * No included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is kept for the root layout,
     * so the numbering starts at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 19 must match the casts in the three-argument constructor, otherwise the
        // parent receives the wrong views or a ClassCastException is thrown.
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.linear_card, 2);
        sViewsWithIds.put(R.id.relat_title, 3);
        sViewsWithIds.put(R.id.bmcard_total, 4);
        sViewsWithIds.put(R.id.relat_futitle, 5);
        sViewsWithIds.put(R.id.bmcard_balance, 6);
        sViewsWithIds.put(R.id.bmcard_vipgarde, 7);
        sViewsWithIds.put(R.id.bmcard_usagetype, 8);
        sViewsWithIds.put(R.id.linear_time, 9);
        sViewsWithIds.put(R.id.bmcard_time, 10);
        sViewsWithIds.put(R.id.linear_source, 11);
        sViewsWithIds.put(R.id.voucher_source, 12);
        sViewsWithIds.put(R.id.linear_greamtype, 13);
        sViewsWithIds.put(R.id.bmcard_greamtype, 14);
        sViewsWithIds.put(R.id.tv_query_game, 15);
        sViewsWithIds.put(R.id.linear_explain, 16);
        sViewsWithIds.put(R.id.bmcard_explain, 17);
        sViewsWithIds.put(R.id.linear_introduce, 18);
        sViewsWithIds.put(R.id.bmcard_introduce, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityCardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots is one for the root plus the 19 mapped ids, so adding a view id means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityCardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. The casts follow the parent constructor's parameter order, not index order: for
        // example bindings[6], bmcard_balance, is passed second.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping read from the root view; setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this reports true until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is all a pass does here, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
