/*
 * Fills the exchange-code binding from an inflated hierarchy and tracks its rebind work. The first
 * constructor makes mapBindings walk the root into 13 slots, and the second casts each slot into
 * the parent's constructor. It declares no variables of its own, so its only bound work is the
 * included info binding. invalidateAll and hasPendingBindings cover both bindings, and
 * executeBindings clears the local flags and then runs the include. A change reported by the
 * include sets flag 0 under a lock on this object.
 */
package com.torvenix.pellanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public class ActivityGameExchangeCodeBindingImpl extends ActivityGameExchangeCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots: 0 is the root LinearLayout, 1 is the RelativeLayout that holds the
        // include, 2 is the included binding, and 3 to 12 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Views inside slot 1 include one layout, whose binding goes into slot 2; the three arrays
        // are parallel and must keep the same length.
        sIncludes.setIncludes(1, 
            new String[] {"include_game_exchange_code_info"},
            new int[] {2},
            new int[] {R.layout.include_game_exchange_code_info});
        // Maps each view id to its slot, and mapBindings stores the view it finds under that id at
        // that index. For example, tv_copy goes to slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.relative_free_delivery, 4);
        sViewsWithIds.put(R.id.tv_rechargeable_card, 5);
        sViewsWithIds.put(R.id.tv_download_game, 6);
        sViewsWithIds.put(R.id.tv_rechargeable_card_name, 7);
        sViewsWithIds.put(R.id.tv_exchange_code, 8);
        sViewsWithIds.put(R.id.tv_copy, 9);
        sViewsWithIds.put(R.id.tv_instructions, 10);
        sViewsWithIds.put(R.id.tv_go_my_gift, 11);
        sViewsWithIds.put(R.id.tv_activity_rules, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGameExchangeCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 13 must cover the root, the container, the include and the ten id
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityGameExchangeCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot assigned above; for example, tvCopy reads
        // bindings[9] because tv_copy was mapped to 9.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[3]
            , (com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the RelativeLayout have no id entry, so mapBindings found them by tag;
        // clearing the tags releases them once mapped.
        this.mboundView0.setTag(null);
        this.relativeLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the rebind-all flag; the include is invalidated separately on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        includeInfo.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is work pending when the local flags are nonzero or the include still has work of
        // its own.
        if (includeInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include so that both bindings follow one lifecycle.
        includeInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeInfo, registered by setContainedBinding in the parent
        // constructor; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeInfo((com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeInfo(com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBinding IncludeInfo, int fieldId) {
        // Only a change with field id 0 sets flag 0; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the work, so a change that arrives
            // during the pass sets them again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(includeInfo);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
