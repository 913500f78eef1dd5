/*
 * Builds the dialog_user_sign_success binding by finding each view with an id by its index in an
 * inflated tree and passing it to the abstract parent's constructor. The static sViewsWithIds
 * table maps 28 view ids to slots 1 through 28. mapBindings fills a 29-slot array by walking the
 * root, and slot 0 is read as the root layout. A dirty flag drives the rebind cycle: construction
 * calls invalidateAll, which marks work as pending and requests a rebind, and executeBindings
 * clears the flag. With no variables and no observable fields, executing bindings changes no view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.usercenter.R;

public class DialogUserSignSuccessBindingImpl extends DialogUserSignSuccessBinding {

    /**
     * A null sIncludes tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with the slot in the bindings array where mapBindings stores
        // that view. The array constructor reads the same slots, so an id, its slot number and its
        // cast must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_sign, 1);
        sViewsWithIds.put(R.id.view_close, 2);
        sViewsWithIds.put(R.id.iv_sign_top_bg, 3);
        sViewsWithIds.put(R.id.tv_sign_day, 4);
        sViewsWithIds.put(R.id.view_middle_bg, 5);
        sViewsWithIds.put(R.id.tv_sign_bean_count, 6);
        sViewsWithIds.put(R.id.iv_sign_bg, 7);
        sViewsWithIds.put(R.id.linear_sign_bg, 8);
        sViewsWithIds.put(R.id.tv_pointNum_one, 9);
        sViewsWithIds.put(R.id.tv_pointNum_two, 10);
        sViewsWithIds.put(R.id.tv_pointNum_three, 11);
        sViewsWithIds.put(R.id.tv_pointNum_four, 12);
        sViewsWithIds.put(R.id.tv_pointNum_five, 13);
        sViewsWithIds.put(R.id.cl_privilege_card, 14);
        sViewsWithIds.put(R.id.iv_privilege_card_type, 15);
        sViewsWithIds.put(R.id.tv_coin_card_count, 16);
        sViewsWithIds.put(R.id.tv_closing_date, 17);
        sViewsWithIds.put(R.id.linear_sign_success, 18);
        sViewsWithIds.put(R.id.linear_reward, 19);
        sViewsWithIds.put(R.id.tv_sign_beans, 20);
        sViewsWithIds.put(R.id.tv_sign_card, 21);
        sViewsWithIds.put(R.id.linear_reward_double_take, 22);
        sViewsWithIds.put(R.id.tv_reward_double_take, 23);
        sViewsWithIds.put(R.id.tv_double_copy, 24);
        sViewsWithIds.put(R.id.btn_sign_immediately, 25);
        sViewsWithIds.put(R.id.btn_signed_in, 26);
        sViewsWithIds.put(R.id.iv_attendance_rules, 27);
        sViewsWithIds.put(R.id.view_bottom_bg, 28);
    }
    /**
     * rootLayout is the LinearLayoutCompat read from slot 0; the parent class has no field for it.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Public entry point: maps the views first, then chains to the array constructor. The size 29
     * is the highest slot, 28, plus slot 0 for the root.
     */
    public DialogUserSignSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public DialogUserSignSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the parent's parameter order, which
        // differs from slot order. For example, btnSignImmediately comes first but is read from
        // slot 25, and the five point-number views come from slots 13, 12, 9, 11 and 10.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Once the root has been found in the array, its tag is set to null.
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so the library can later return this
        // same binding for that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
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
        // Accepts any variable id and value, stores nothing, and still reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag. There are no expressions to evaluate, so the views keep whatever
        // values other code set on them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
