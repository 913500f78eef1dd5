/*
 * Binds the transaction_closed_head layout so that titleText shows the reason text of the view
 * model's observable. It uses the same dirty-bit scheme as the other header bindings: 0x2 for a
 * new model, 0x1 for a whole-object change on the registered observable and 0x4 for a full
 * refresh. executeBindings takes and clears the bits under the lock, re-registers the observable
 * as local field 0 and writes one text.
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

public class TransactionClosedHeadBindingImpl extends TransactionClosedHeadBinding  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout mboundView0;

  public TransactionClosedHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root LinearLayout at 0 and titleText at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public TransactionClosedHeadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the observable registered in executeBindings.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with the full-refresh bit, so the constructor's first pass writes
        // titleText.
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
    // Only the viewModel id is consumed; any other id returns false.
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
    // The model is stored before bit 0x2 is set, so the scheduled pass reads it.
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
        // Only slot 0 is ever registered.
        return onChangeViewModelObservable((com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservable(TransactionDetailObservable ViewModelObservable, int fieldId) {
    // Per-property notifications are ignored; only BR2._all marks the binding dirty and requests a
    // rebind.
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
    java.lang.String viewModelObservableReasonText = null;
    com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable viewModelObservable = null;

    // 0x7 covers the observable, model and full-refresh bits.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.observable
          viewModelObservable = viewModel.getObservable();
        }
        // Registering null when the model or its observable is missing drops the earlier
        // registration.
        updateRegistration(0, viewModelObservable);


        // A null model or observable leaves reasonText null, so titleText is cleared.
        if (viewModelObservable != null) {
          // read viewModel.observable.reasonText
          viewModelObservableReasonText = viewModelObservable.getReasonText();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelObservableReasonText);
    }
  }
  // pending rebind flags; all bits set until the first binding
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
