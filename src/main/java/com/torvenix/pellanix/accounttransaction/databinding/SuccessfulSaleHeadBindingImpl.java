/*
 * Binds the successful_sale_head layout to a TransactionDetailViewModel. setViewModel stores the
 * model and sets dirty bit 0x2. executeBindings then reads the model's observable, registers it as
 * local field 0 and copies its four text getters into the four TextViews. Once it is registered, a
 * whole-object change on that observable comes back through onFieldChange, which sets bit 0x1 and
 * returns true so another pass runs. Bit 0x4 is the full-refresh bit left by the constructor.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable;
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel;

import app.accounttransaction.BR2;

public class SuccessfulSaleHeadBindingImpl extends SuccessfulSaleHeadBinding  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  public SuccessfulSaleHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root LinearLayout at 0 and the four TextViews at 1–4. There are no id-only
    // views, so sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public SuccessfulSaleHeadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the slot that updateRegistration(0, …) uses for the
    // observable.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.headerText.setTag(null);
    this.priceText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-refresh bit 0x4.
        mDirtyFlags = 4L;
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
    // Only the viewModel id is handled; any other id returns false.
    if (BR2.viewModel == variableId) {
      setViewModel((TransactionDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TransactionDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable, so any other slot reports no change.
        return onChangeViewModelObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservable(TransactionDetailObservable ViewModelObservable, int fieldId) {
    // Only a whole-object change (BR2._all) marks the binding dirty. A notification for a single
    // property id returns false, so this path requests no rebind.
    if (fieldId == BR2._all) {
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
    TransactionDetailViewModel viewModel = mViewModel;
    java.lang.String viewModelObservableServiceChargeText = null;
    com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable viewModelObservable = null;
    java.lang.String viewModelObservableOrderNoText = null;
    java.lang.String viewModelObservableRealAmountText = null;
    java.lang.String viewModelObservableCreateTimeText = null;

    // Any of the three bits reruns every read; the reads are not split by bit.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.observable
          viewModelObservable = viewModel.getObservable();
        }
        // This runs even when the observable is null, so the observable registered in an earlier
        // pass is dropped when the model or its observable goes away.
        updateRegistration(0, viewModelObservable);


        // With a null model or observable the four texts stay null and every TextView is given
        // null text.
        if (viewModelObservable != null) {
          // read viewModel.observable.orderNoText
          viewModelObservableOrderNoText = viewModelObservable.getOrderNoText();
          // read viewModel.observable.serviceChargeText
          viewModelObservableServiceChargeText = viewModelObservable.getServiceChargeText();
          // read viewModel.observable.createTimeText
          viewModelObservableCreateTimeText = viewModelObservable.getCreateTimeText();
          // read viewModel.observable.realAmountText
          viewModelObservableRealAmountText = viewModelObservable.getRealAmountText();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Mapping as read: realAmountText goes to headerText, createTimeText to priceText,
      // serviceChargeText to subtitleText and orderNoText to timeText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelObservableRealAmountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelObservableCreateTimeText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelObservableServiceChargeText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelObservableOrderNoText);
    }
  }
  // pending rebind flags; all bits set until the first binding
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
