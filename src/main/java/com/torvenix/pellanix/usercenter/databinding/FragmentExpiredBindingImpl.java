/*
 * Binds a CouponPackageVM to the expired-coupons layout and routes clicks on the header row to the
 * model. Setting the model marks bit 0 of the dirty mask, and invalidateAll marks bit 1.
 * executeBindings takes and clears the mask under the lock and, when either bit is set, hands
 * layoutHeader a listener bound to the current model. One ClickListener instance is created lazily
 * and reused across passes, with only its model reference replaced.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.usercenter.build.BR2;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM;

public class FragmentExpiredBindingImpl extends FragmentExpiredBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The values are slots in the bindings array. Slot 0 (root) and slot 1 (layoutHeader) are
        // found by tag instead, which gives five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_view, 2);
        sViewsWithIds.put(R.id.bm_expired_txt_two, 3);
        sViewsWithIds.put(R.id.rv_coupon, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public ClickListener mClickListener;
    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public FragmentExpiredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }
    public FragmentExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // Clears the tags that located the header and the root once both are captured.
        this.layoutHeader.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask, because bit 1 by itself passes the 0x3 test in
                // executeBindings.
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
        // Only the viewModel id is accepted; other ids return false.
        if (BR2.viewModel == variableId) {
            setViewModel((CouponPackageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponPackageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model dirty; the header listener is replaced on the next executeBindings
            // pass, not immediately.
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
            // Snapshots and resets the mask together under the lock, so a setViewModel that races
            // this pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPackageVM viewModel = mViewModel;
        ClickListener clickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                if (mClickListener == null) {
                    mClickListener = new ClickListener();
                }
                // Example: with model m and mask 0x1, 0x1 & 0x3 = 1, so the shared listener now
                // points at m. With a null model, clickListener stays null.
                clickListener = mClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.setClickEvent(this.layoutHeader, clickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener{
        public CouponPackageVM value;
        public ClickListener setValue(CouponPackageVM value) {
            this.value = value;
            // A null model yields a null listener, so the header is never given a handler that
            // holds no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCouponHeaderClick(arg0);
        }
    }
}
