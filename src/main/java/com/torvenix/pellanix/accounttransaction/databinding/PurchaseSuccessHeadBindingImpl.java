/*
 * Fills the purchase success header from the view model's TransactionDetailObservable. The amount
 * text goes into titleView, the order number into detailView and the create time into statusView.
 * Three flags drive it: 0x1 when the observable reports BR2.observable, 0x2 when a new view model
 * is set, and 0x4 for a full invalidate. Any of them makes executeBindings reread the observable,
 * register it again as local field 0 and reset all three texts. That registration lets later
 * observable changes come back through onFieldChange as a new pass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;

import app.accounttransaction.BR2;

public class PurchaseSuccessHeadBindingImpl extends PurchaseSuccessHeadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public PurchaseSuccessHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: root 0, status 1, detail 2, title 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PurchaseSuccessHeadBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field: slot 0 holds the view model's observable, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, but executeBindings tests the 0x7 mask, so a full invalidate
                // still rereads all values.
                mDirtyFlags = 0x4L;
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
        if (BR2.viewModel == variableId) {
            setViewModel((TransactionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransactionDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 0x2 marks a replaced view model; notifyPropertyChanged then tells anything
            // watching this binding that BR2.viewModel changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field, the observable passed to
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservable(TransactionDetailObservable ViewModelObservable, int fieldId) {
        // Only a change reported for BR2.observable marks the binding dirty and returns true,
        // which makes data binding schedule a rebind; other field ids return false and change
        // nothing.
        if (fieldId == BR2.observable) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservableCreateTime = null;
        java.lang.String viewModelObservableAmountText = null;
        com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelObservableOrderNo = null;
        com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable viewModelObservable = null;

        // Every flag falls under 0x7, so any change rereads all three strings together. For
        // example, dirtyFlags 0x1 gives 0x1 & 0x7 = 0x1, which is non-zero, so the texts are reset
        // even though the view model itself did not change.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getObservable()
                    viewModelObservable = viewModel.getObservable();
                }
                // Runs even when the observable is null, replacing whatever slot 0 watched, so an
                // old view model's observable stops triggering passes.
                updateRegistration(0, viewModelObservable);


                // With no view model or no observable, the three strings stay null and each
                // TextView is given null text.
                if (viewModelObservable != null) {
                    // read viewModel.observable.orderNo
                    viewModelObservableOrderNo = viewModelObservable.getOrderNo();
                    // read viewModel.observable.amountText
                    viewModelObservableAmountText = viewModelObservable.getAmountText();
                    // read viewModel.observable.createTime
                    viewModelObservableCreateTime = viewModelObservable.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelObservableAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewModelObservableOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelObservableCreateTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.observable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
