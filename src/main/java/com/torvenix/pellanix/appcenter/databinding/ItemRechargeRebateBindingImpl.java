/*
 * Finds the recharge rebate layout's views, tracks which inputs changed in the mDirtyFlags bit
 * set, and on executeBindings copies four texts from the bound grade into text views. Setting the
 * grade or calling invalidateAll marks a bit and asks the base class to rebind. The base class
 * later calls executeBindings, which reads and clears the bits under the same lock. The festival
 * and weekend texts also drive setGone on their text views and dividers, based on whether each
 * text is empty.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;

public class ItemRechargeRebateBindingImpl extends ItemRechargeRebateBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view_single_day_recharge_number to slot 7, which the constructor passes on as
        // rebateDivider; mapBindings fills the other slots from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_single_day_recharge_number, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemRechargeRebateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, indices 0 to 7, which covers the highest index the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemRechargeRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Slot 0 is the root LinearLayout; clearing the tags removes the lookup markers before
        // setRootTag ties the root to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dailyRebateRateText.setTag(null);
        this.festivalRebateRateText.setTag(null);
        this.rechargeAmountText.setTag(null);
        this.weekendRebateRateText.setTag(null);
        this.weekendDivider.setTag(null);
        this.festivalDivider.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 already marks everything stale and the 0x3
                // mask treats both bits the same.
                mDirtyFlags = 0x2L;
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
        if (BR.item == variableId) {
            setRechargeRebateGrade((com.torvenix.pellanix.basecommons.bean.RechargeRebateGradeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRechargeRebateGrade(@Nullable com.torvenix.pellanix.basecommons.bean.RechargeRebateGradeEntity RechargeRebateGrade) {
        this.mRechargeRebateGrade = RechargeRebateGrade;
        synchronized(this) {
            // ORs the bit so that a pending invalidateAll mark is kept; listeners of BR.item are
            // notified before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rechargeRebateGradeDailyRebateRateText = null;
        java.lang.String rechargeRebateGradeFestivalRebateRateText = null;
        boolean rechargeRebateGradeWeekendRebateRateTextIsEmpty = false;
        java.lang.String rechargeRebateGradeWeekendRebateRateText = null;
        boolean rechargeRebateGradeFestivalRebateRateTextIsEmpty = false;
        java.lang.String rechargeRebateGradeRechargeAmountText = null;
        com.torvenix.pellanix.basecommons.bean.RechargeRebateGradeEntity rechargeRebateGrade = mRechargeRebateGrade;

        // Either bit triggers the same work. For example, a setter leaves 0x1, and 0x1 & 0x3 = 1,
        // so all four texts are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null grade the strings stay null, so TextUtils.isEmpty returns true for
                // both and setGone receives true for the festival and weekend views.
                if (rechargeRebateGrade != null) {
                    // read rechargeRebateGrade.festivalRebateRateText
                    rechargeRebateGradeFestivalRebateRateText = rechargeRebateGrade.getFestivalRebateRateText();
                    // read rechargeRebateGrade.dailyRebateRateText
                    rechargeRebateGradeDailyRebateRateText = rechargeRebateGrade.getDailyRebateRateText();
                    // read rechargeRebateGrade.weekendRebateRateText
                    rechargeRebateGradeWeekendRebateRateText = rechargeRebateGrade.getWeekendRebateRateText();
                    // read rechargeRebateGrade.rechargeAmountText
                    rechargeRebateGradeRechargeAmountText = rechargeRebateGrade.getRechargeAmountText();
                }


                // read TextUtils.isEmpty(rechargeRebateGrade.festivalRebateRateText)
                rechargeRebateGradeFestivalRebateRateTextIsEmpty = android.text.TextUtils.isEmpty(rechargeRebateGradeFestivalRebateRateText);
                // read TextUtils.isEmpty(rechargeRebateGrade.weekendRebateRateText)
                rechargeRebateGradeWeekendRebateRateTextIsEmpty = android.text.TextUtils.isEmpty(rechargeRebateGradeWeekendRebateRateText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dailyRebateRateText, rechargeRebateGradeDailyRebateRateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.festivalRebateRateText, rechargeRebateGradeFestivalRebateRateText);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.festivalRebateRateText , rechargeRebateGradeFestivalRebateRateTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeAmountText, rechargeRebateGradeRechargeAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekendRebateRateText, rechargeRebateGradeWeekendRebateRateText);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.weekendRebateRateText , rechargeRebateGradeWeekendRebateRateTextIsEmpty);
            // Each divider follows its own text's emptiness. For example, an empty weekend text
            // and a non-empty festival text give setGone true for the weekend text and divider and
            // false for the festival pair.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.weekendDivider , rechargeRebateGradeWeekendRebateRateTextIsEmpty);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.festivalDivider , rechargeRebateGradeFestivalRebateRateTextIsEmpty);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rechargeRebateGrade
        flag 1 (0x2L): null
    flag mapping end*/
}
