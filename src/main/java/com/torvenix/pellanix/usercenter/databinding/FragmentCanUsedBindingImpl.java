/*
 * Binds the can-used coupon screen's view model to its layout. It maps the inflated view tree into
 * typed fields, tracks pending work in a two-bit dirty mask and wires two header click handlers.
 * Setting the model through setVariable or setCouponPackageVm marks bit 0 and requests a rebind,
 * while invalidateAll marks bit 1. executeBindings later takes and clears the mask under the lock
 * and, if either bit was set, attaches listeners that forward clicks on layoutEmpty and layoutList
 * to the current model. Each listener object is created once and reused, with only its model
 * reference replaced.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.usercenter.build.BR2;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

public class FragmentCanUsedBindingImpl extends FragmentCanUsedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed here, and the values are slots in the bindings array.
        // Slot 0 (root), slot 1 (layoutEmpty) and slot 2 (layoutList) are found through their
        // layout tags instead, which is why eight slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_view, 3);
        sViewsWithIds.put(R.id.bm_cardwrap_count, 4);
        sViewsWithIds.put(R.id.rv_card, 5);
        sViewsWithIds.put(R.id.bm_coupon_txt, 6);
        sViewsWithIds.put(R.id.rv_coupon, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public SecondClickListener mSecondClickListener;
    public FirstClickListener mFirstClickListener;
    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public FragmentCanUsedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedViews, sViewsWithIds));
    }
    public FragmentCanUsedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            );
        // The tags used to locate these views are cleared once the views are captured, so the tree
        // no longer carries those markers.
        this.layoutEmpty.setTag(null);
        this.layoutList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, which replaces the initial -1 mask with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already passes the 0x3 test in
                // executeBindings and that pass does the same work for either bit.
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
        // Only the viewModel id is accepted; any other id returns false and leaves the model
        // untouched.
        if (BR2.viewModel == variableId) {
            setCouponPackageVm((CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponPackageVm(@Nullable CouponPackageVM CouponPackageVm) {
        this.mCouponPackageVm = CouponPackageVm;
        synchronized(this) {
            // Bit 0 records that the model changed; the listeners are rewired on the next
            // executeBindings pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask in one locked step, so a change that arrives mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPackageVM couponPackageVm = mCouponPackageVm;
        SecondClickListener secondClickListener = null;
        FirstClickListener firstClickListener = null;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 = 2, so this block runs;
        // with a null model both listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (couponPackageVm != null) {
                if (mSecondClickListener == null) {
                    mSecondClickListener = new SecondClickListener();
                }
                secondClickListener = mSecondClickListener.setValue(couponPackageVm);
                if (mFirstClickListener == null) {
                    mFirstClickListener = new FirstClickListener();
                }
                firstClickListener = mFirstClickListener.setValue(couponPackageVm);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When there is no model, the null listeners are passed on as they are.
            DataBindAdapterKt.setClickEvent(this.layoutEmpty, firstClickListener, null);
            DataBindAdapterKt.setClickEvent(this.layoutList, secondClickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class SecondClickListener implements View.OnClickListener{
        public CouponPackageVM value;
        public SecondClickListener setValue(CouponPackageVM value) {
            this.value = value;
            // Returning null for a null model lets the caller hand the view a null listener rather
            // than one that holds no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Depends on value being set; the binding only registers this listener after setValue
            // has received a non-null model.
            this.value.onCouponHeaderClick(arg0);
        }
    }
    public static class FirstClickListener implements View.OnClickListener{
        public CouponPackageVM value;
        public FirstClickListener setValue(CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCardHeaderClick(arg0);
        }
    }
}
