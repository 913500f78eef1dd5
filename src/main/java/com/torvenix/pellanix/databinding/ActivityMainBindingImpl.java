/*
 * Connects the main screen's layout to typed view fields and to a MainVM variable. The static
 * table gives each view id a slot from 1 to 20, mapBindings fills a 21-slot array with slot 0 as
 * the root, and the second constructor casts each slot into the superclass fields. After
 * construction, invalidateAll marks the binding dirty and requests a rebind. executeBindings only
 * clears the dirty bits, so no view property is set from the view model here.
 */
package com.torvenix.pellanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null, so mapBindings receives no included-layout table.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id and valued by slot index; each value must be below 21, the slot count given
     * to mapBindings, since it indexes that array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs_layout, 1);
        sViewsWithIds.put(R.id.linear_lottie, 2);
        sViewsWithIds.put(R.id.radio_home, 3);
        sViewsWithIds.put(R.id.radio_forum, 4);
        sViewsWithIds.put(R.id.radio_mod, 5);
        sViewsWithIds.put(R.id.radio_transaction, 6);
        sViewsWithIds.put(R.id.transaction_red_point, 7);
        sViewsWithIds.put(R.id.radio_my, 8);
        sViewsWithIds.put(R.id.tabs_rg, 9);
        sViewsWithIds.put(R.id.tag_home, 10);
        sViewsWithIds.put(R.id.tag_transaction, 11);
        sViewsWithIds.put(R.id.tag_modifier, 12);
        sViewsWithIds.put(R.id.tag_forum, 13);
        sViewsWithIds.put(R.id.tag_my, 14);
        sViewsWithIds.put(R.id.tab_content, 15);
        sViewsWithIds.put(R.id.line_tab_view, 16);
        sViewsWithIds.put(R.id.main_modifier_icon, 17);
        sViewsWithIds.put(R.id.iv_manager_has_red_point, 18);
        sViewsWithIds.put(R.id.tv_manager_has_redmsgnum, 19);
        sViewsWithIds.put(R.id.shadow, 20);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once, placing each view at its table slot, then passes the
        // filled array to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow argument order, because the superclass parameters come in
        // their own order: slot 18 goes first and slot 0, the root RelativeLayout, goes fifth.
        // Passing 0 local fields means no observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[4]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[3]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[5]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[8]
            , (com.torvenix.pellanix.basecommons.weight.AnimationRadioView) bindings[6]
            , (android.view.View) bindings[20]
            , (com.torvenix.pellanix.basecommons.view.AutoScrollViewPager) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[19]
            );
        // Clears relativeBottom's tag; setRootTag then records this binding on the root view so
        // later bind calls on it can return it.
        relativeBottom.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, not all bits; the lock guards the flags against a concurrent
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit reports pending work until executeBindings clears it; for example,
            // 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the binding variable id of the main view model
        if (31 == variableId) {
            setMainVm((com.torvenix.pellanix.vm.MainVM) variable);
        }
        else {
            // Unknown ids leave the view model untouched and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainVm(@Nullable com.torvenix.pellanix.vm.MainVM MainVm) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so assigning
        // a model alone does not trigger executeBindings.
        this.mainVm = MainVm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit; no view is written, so the pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
