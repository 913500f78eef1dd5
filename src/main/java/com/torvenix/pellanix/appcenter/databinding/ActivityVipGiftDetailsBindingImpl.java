/*
 * Implements the VIP gift details binding. The public constructor maps the inflated tree into an
 * 18-slot array with the root LinearLayout at 0 and seventeen id-bearing views at 1 to 17. It
 * passes them to the superclass in that constructor's parameter order. The view model is stored
 * but drives no view, so executeBindings only resets the dirty flags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityVipGiftDetailsBindingImpl extends ActivityVipGiftDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here decide which array entry the constructor casts. For example,
        // item_btn_gift_buy at 17 becomes buyButton, linear_vip_gift_details at 3 becomes
        // vipGiftLayout and linear_ordinary_gift at 14 becomes ordinaryGiftLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.nested_view, 2);
        sViewsWithIds.put(R.id.linear_vip_gift_details, 3);
        sViewsWithIds.put(R.id.tv_vip_gift_identity, 4);
        sViewsWithIds.put(R.id.tv_vip_gift_price, 5);
        sViewsWithIds.put(R.id.title_desc, 6);
        sViewsWithIds.put(R.id.tv_gift_desc_more, 7);
        sViewsWithIds.put(R.id.title_count, 8);
        sViewsWithIds.put(R.id.item_gift_count, 9);
        sViewsWithIds.put(R.id.title_introduce, 10);
        sViewsWithIds.put(R.id.txt_introduce, 11);
        sViewsWithIds.put(R.id.title_validate, 12);
        sViewsWithIds.put(R.id.tv_gift_validate, 13);
        sViewsWithIds.put(R.id.linear_ordinary_gift, 14);
        sViewsWithIds.put(R.id.tv_app_gift_code, 15);
        sViewsWithIds.put(R.id.tv_app_gift_copy, 16);
        sViewsWithIds.put(R.id.item_btn_gift_buy, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVipGiftDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the largest slot, 17, and slot 0 is reserved for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityVipGiftDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, title_count at slot 8
        // is passed as countTitle and title_desc at slot 6 as descTitle, so reordering lines here
        // changes which view each field gets.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the root during mapping after the view is captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so binding the same view again returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit ever set. setVm adds none, so the flags drop to 0 after one
                // binding pass and stay there until invalidateAll runs again.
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
        // Only BR.vm is recognised, and any other id returns false without changing anything.
        if (BR.vm == variableId) {
            setVm((com.torvenix.pellanix.appcenter.vm.appdetails.VipGiftDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.VipGiftDetailsVM Vm) {
        // Assigning a view model here neither marks anything dirty nor requests a rebind, so no
        // binding pass follows from it.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads from the view model, so a pass only resets the flags and leaves
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
