/*
 * Collects the six views of the tip off user info layout into a slot array by id, gives them to
 * the abstract parent and schedules one initial pass. Slot 0 is the root LinearLayout, and slots 1
 * to 6 come from the static table. A dirty flag under synchronized (this) tracks a pending pass:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. No variables
 * or observed fields exist, so a pass changes no view.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public class FragmentTipOffUserInfoBindingImpl extends FragmentTipOffUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.iv_user_icon, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.cb_nick_name_violation, 4);
        sViewsWithIds.put(R.id.cb_head_icon_violation, 5);
        sViewsWithIds.put(R.id.report_et, 6);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentTipOffUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers slot 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentTipOffUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order: cbHeadIconViolation takes slot 5 and
        // cbNickNameViolation takes slot 4, the reverse of their order in the table.
        super(bindingComponent, root, 0
                , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // Lowers the all-ones initializer value to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted as set, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false afterwards
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
