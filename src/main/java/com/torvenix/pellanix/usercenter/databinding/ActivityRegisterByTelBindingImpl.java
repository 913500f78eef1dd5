/*
 * Builds the registration-by-tel binding by mapping sixteen identified views plus the root into a
 * seventeen-slot array and casting each slot into the parent's final fields. There are no layout
 * variables or observed fields, so the binding's only state is a dirty flag. invalidateAll sets it
 * to 0x1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero, all under the object's lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public class ActivityRegisterByTelBindingImpl extends ActivityRegisterByTelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 16 follow the listed order; slot 0 is left for the root LinearLayout, which
        // has no entry here.
        sViewsWithIds.put(R.id.bab_actionBar, 1);
        sViewsWithIds.put(R.id.et_inputTel, 2);
        sViewsWithIds.put(R.id.tv_showTelErr, 3);
        sViewsWithIds.put(R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, 4);
        sViewsWithIds.put(R.id.et_inputIdentifyingCode, 5);
        sViewsWithIds.put(R.id.tv_getIdentifyingCode, 6);
        sViewsWithIds.put(R.id.tv_showIdentifyingCodeErr, 7);
        sViewsWithIds.put(R.id.id_til_activity_registerByTel_inputPasswordContainer, 8);
        sViewsWithIds.put(R.id.et_inputPassword, 9);
        sViewsWithIds.put(R.id.cb_toggle, 10);
        sViewsWithIds.put(R.id.tv_showPasswordErr, 11);
        sViewsWithIds.put(R.id.btn_nextStep, 12);
        sViewsWithIds.put(R.id.tv_username, 13);
        sViewsWithIds.put(R.id.cb_agreement, 14);
        sViewsWithIds.put(R.id.tv_user_agreement, 15);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 16);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityRegisterByTelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped ids plus slot 0; the highest index read below is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterByTelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the password toggle CheckBox is slot 10 (cb_toggle) and the agreement
        // CheckBox is slot 14 (cb_agreement). Swapping these two casts would still compile but
        // bind the wrong boxes.
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[1]
            , (Button) bindings[12]
            , (CheckBox) bindings[14]
            , (CheckBox) bindings[10]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            );
        // The root is slot 0, the one slot not listed in sViewsWithIds.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so the all-ones start value becomes 0x1 and a first pass
        // is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, the only flag value this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are written; clearing the flag is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
