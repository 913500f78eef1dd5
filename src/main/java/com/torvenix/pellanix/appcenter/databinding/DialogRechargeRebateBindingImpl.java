/*
 * Concrete binding for the recharge rebate dialog: a single walk over the inflated tree fills a
 * 19-slot array, the constructor hands eighteen of those views to the parent in its alphabetical
 * parameter order and keeps the root itself, then one rebind is requested. There are no variables
 * and no observed fields, so the dirty flag only says whether a rebind is pending and
 * executeBindings simply clears it.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class DialogRechargeRebateBindingImpl extends DialogRechargeRebateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the eighteen ids take slots 1 to 18 and slot 0 is the root, which
        // is why mapBindings is asked for 19 slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.tv_rebate_distribution_method, 4);
        sViewsWithIds.put(R.id.apply_for_rebate, 5);
        sViewsWithIds.put(R.id.view_red_dot, 6);
        sViewsWithIds.put(R.id.tv_rebate_currency, 7);
        sViewsWithIds.put(R.id.ll_rebate_form, 8);
        sViewsWithIds.put(R.id.tv_single_day_recharge, 9);
        sViewsWithIds.put(R.id.view_single_day_recharge, 10);
        sViewsWithIds.put(R.id.tv_daily_rebate, 11);
        sViewsWithIds.put(R.id.view_daily_rebate, 12);
        sViewsWithIds.put(R.id.tv_weekend_rebate, 13);
        sViewsWithIds.put(R.id.view_weekend_rebate, 14);
        sViewsWithIds.put(R.id.tv_holiday_rebate, 15);
        sViewsWithIds.put(R.id.rv_rebate, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.revaluation_rebate_content, 18);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogRechargeRebateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DialogRechargeRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order to match the parent's alphabetical parameters.
        // Example: tv_version_title sits in slot 1 but is the twelfth view argument, while
        // apply_for_rebate in slot 5 is the first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            );
        // The root keeps its own field here because the parent has no root parameter; its tag is
        // cleared and this binding is stored on it so later lookups return this instance.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind so hasPendingBindings turns false after it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending rebind; the initial -1L also reads as pending.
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
        // No variable is kept, so every id and value is accepted and true returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
}
