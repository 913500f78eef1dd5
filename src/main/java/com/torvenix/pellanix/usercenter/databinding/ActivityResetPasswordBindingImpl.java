/*
 * Finds the five reset-password views in an inflated tree by id and places them in a six-slot
 * array, with the root LinearLayout in slot 0. It then passes them to the abstract binding in that
 * class's parameter order. No variables or observable fields are bound, so the flag methods only
 * track whether a rebind was requested. executeBindings resets that state without touching any
 * view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 5. For example, the confirm button id goes to slot 5 and becomes
    // confirmButton.
    sViewsWithIds.put(R.id.id_bab_activity_resetPassword_actionBar,1);
    sViewsWithIds.put(R.id.id_til_activity_resetPassword_inputPasswordContainer,2);
    sViewsWithIds.put(R.id.id_et_activity_resetPassword_inputPassword,3);
    sViewsWithIds.put(R.id.id_tv_activity_resetPassword_showPasswordErr,4);
    sViewsWithIds.put(R.id.id_btn_activity_resetPassword_confirm,5);
  }

  /**
   * Holds -1 until construction finishes. invalidateAll then sets it to 0x1, and only
   * executeBindings brings it to 0.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the five listed ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is passed second because the superclass expects the confirm button right after the
    // action bar.
    super(bindingComponent, root, 0
        , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
        , (android.widget.Button) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until the
    // first executeBindings.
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
    // Accepts any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    // With no observed fields, a change is never reported and no rebind follows.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
