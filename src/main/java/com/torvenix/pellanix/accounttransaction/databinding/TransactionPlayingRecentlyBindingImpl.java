/*
 * Fills the container field from the view with id linear_playing_recently and keeps the root
 * LinearLayout. There are no variables or observables: dirty bit 0x1 only records that a pass is
 * pending, and executeBindings just clears it.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.accounttransaction.R;

public class TransactionPlayingRecentlyBindingImpl extends TransactionPlayingRecentlyBinding  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // That id puts the view in slot 1, which the constructor passes on as container.
    sViewsWithIds.put(R.id.linear_playing_recently, 1);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public TransactionPlayingRecentlyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root at 0 and the container at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public TransactionPlayingRecentlyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is tracked, so onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    // There are no view values to write; clearing the flags is what makes hasPendingBindings
    // return false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // pending rebind flags; all bits set until the first binding
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
