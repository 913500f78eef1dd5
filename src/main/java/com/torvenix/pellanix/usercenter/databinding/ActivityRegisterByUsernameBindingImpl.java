/*
 * Resolves the register-by-username views from an inflated tree and hands them to the abstract
 * binding. A static table maps each view id to a slot number. The constructor has the base class
 * fill a 15-slot array from that table, casts each slot to the expected type and passes the views
 * on. The layout binds no variables, so the dirty-flag methods only record that a rebind was
 * requested, and executeBindings just clears that record.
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

public class ActivityRegisterByUsernameBindingImpl extends ActivityRegisterByUsernameBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 1 to 14 are listed here; slot 0 is not listed and holds the root layout, which is read
   * into rootLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // For example, R.id.bab_actionBar lands in bindings[1], which the constructor casts to
    // SyvimexActionBar for actionBar.
    sViewsWithIds.put(R.id.bab_actionBar,1);
    sViewsWithIds.put(R.id.id_til_activity_registerByUsername_inputUsernameContainer,2);
    sViewsWithIds.put(R.id.et_inputUsername,3);
    sViewsWithIds.put(R.id.tv_showUsernameErr,4);
    sViewsWithIds.put(R.id.id_til_activity_registerByUsername_inputPasswordContainer,5);
    sViewsWithIds.put(R.id.et_inputPassword,6);
    sViewsWithIds.put(R.id.cb_password_toggle,7);
    sViewsWithIds.put(R.id.tv_showPasswordErr,8);
    sViewsWithIds.put(R.id.btn_nextStep,9);
    sViewsWithIds.put(R.id.tv_register,10);
    sViewsWithIds.put(R.id.tv_useTel,11);
    sViewsWithIds.put(R.id.cb_agreement,12);
    sViewsWithIds.put(R.id.tv_user_agreement,13);
    sViewsWithIds.put(R.id.tv_privacy_agreement,14);
  }

  /**
   * Starts with every bit set. The constructor narrows it to 0x1 through invalidateAll, and any
   * nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityRegisterByUsernameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the 14 listed ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ActivityRegisterByUsernameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means the layout observes nothing, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
        , (android.widget.Button) bindings[9]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.CheckBox) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the root's layout tag once the slots have been read.
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags happens inside synchronized(this), so hasPendingBindings
    // and executeBindings see a consistent value.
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

  /**
   * No variables exist in this layout. Any id is accepted, nothing is stored and true is returned.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  /**
   * Nothing is pushed into views; the method only resets the flags so that hasPendingBindings
   * turns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
