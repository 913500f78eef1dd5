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

/**
 * Binding for the used-up tab (fragment_have_exhausted): its two header rows (found by tag) open the
 * view model's "view all" pages of cards and vouchers.
 */
public class FragmentHaveExhaustedBindingImpl extends FragmentHaveExhaustedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_view, 3);
        sViewsWithIds.put(R.id.tv_have_exhausted_one, 4);
        sViewsWithIds.put(R.id.recycler_view_first, 5);
        sViewsWithIds.put(R.id.tv_have_exhausted_two, 6);
        sViewsWithIds.put(R.id.recycler_view_second, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;
    public FirstClickListener mFirstClickListener;
    public SecondClickListener mSecondClickListener;
    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public FragmentHaveExhaustedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedViews, sViewsWithIds));
    }
    public FragmentHaveExhaustedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            );
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR2.viewModel == variableId) {
            setViewModel((CouponPackageVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CouponPackageVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPackageVM viewModel = mViewModel;
        FirstClickListener firstClickListener = null;
        SecondClickListener secondClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                firstClickListener = (mFirstClickListener == null ? (mFirstClickListener = new FirstClickListener()) : mFirstClickListener).setValue(viewModel);
                secondClickListener = (mSecondClickListener == null ? (mSecondClickListener = new SecondClickListener()) : mSecondClickListener).setValue(viewModel);
            }
            DataBindAdapterKt.setClickEvent(this.layoutFirst, firstClickListener, null);
            DataBindAdapterKt.setClickEvent(this.layoutSecond, secondClickListener, null);
        }
    }

    public static class FirstClickListener implements View.OnClickListener {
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
    public static class SecondClickListener implements View.OnClickListener {
        public CouponPackageVM value;
        public SecondClickListener setValue(CouponPackageVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCouponHeaderClick(arg0);
        }
    }
}
