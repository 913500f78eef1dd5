/*
 * Fills the gift item's text views from a GiftCdkSection, driven by a two-bit dirty mask.
 * setSection sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a rebind.
 * executeBindings later takes and clears the mask under the object lock; if either bit was set, it
 * reads section.cdkItem, formats its gift code into the gift_cdk string and writes that and the
 * reward text to the two views. mDirtyFlags is the only state shared between the setters and
 * executeBindings, which is why every access to it is synchronized. copyView is located here but
 * never written.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class ItemGiftCdkContentBindingImpl extends ItemGiftCdkContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tv_copy is found by id, into slot 3; slot 0 is the root and slots 1 and 2 are
        // filled from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_copy, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGiftCdkContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 rewardTextView, 2 giftCodeView, 3 copyView; the constructor below
        // relies on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemGiftCdkContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared only on the views that were located by tag; copyView, located by id,
        // keeps its tag.
        this.mboundView0.setTag(null);
        this.giftCodeView.setTag(null);
        this.rewardTextView.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings sees bit 0x2 and fills the views even if
        // setSection is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value, so after construction
                // only 0x2 is set; any section bit it overwrites does not matter because 0x2 alone
                // passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll until the next executeBindings resets the mask
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR2.section returns false, meaning this layout does not use that
        // variable.
        if (BR2.section == variableId) {
            setSection((com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection Section) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new section.
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Calls made before the rebind runs all set the same bit, so they merge into one binding
        // pass.
        notifyPropertyChanged(BR2.section);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is no change
        // to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock: a setter that runs during this method either
            // lands before the copy and is handled now, or after it and leaves a fresh bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueSectionCdkItemGiftCodeAndroidViewViewGiftCodeViewAndroidStringGiftCdk = null;
        java.lang.String stringValueSectionCdkItemRewardText = null;
        com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection Section = mSection;
        com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkItem sectionCdkItem = null;
        java.lang.String sectionCdkItemGiftCode = null;

        // Example: after setSection, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the views
        // are refreshed; with dirtyFlags 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null section or null cdkItem leaves giftCode and rewardText null; the gift_cdk
                // format still runs with a null argument, and rewardTextView receives null.
                if (Section != null) {
                    // read section.cdkItem
                    sectionCdkItem = Section.getCdkItem();
                }


                if (sectionCdkItem != null) {
                    // read section.cdkItem.giftCode
                    sectionCdkItemGiftCode = sectionCdkItem.getGiftCode();
                    // read section.cdkItem.rewardText
                    stringValueSectionCdkItemRewardText = sectionCdkItem.getRewardText();
                }


                // read giftCodeView.getResources().getString(R.string.gift_cdk, section.cdkItem.giftCode)
                stringValueSectionCdkItemGiftCodeAndroidViewViewGiftCodeViewAndroidStringGiftCdk = giftCodeView.getResources().getString(R.string.gift_cdk, sectionCdkItemGiftCode);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCodeView, stringValueSectionCdkItemGiftCodeAndroidViewViewGiftCodeViewAndroidStringGiftCdk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardTextView, stringValueSectionCdkItemRewardText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): null
    flag mapping end*/
}
