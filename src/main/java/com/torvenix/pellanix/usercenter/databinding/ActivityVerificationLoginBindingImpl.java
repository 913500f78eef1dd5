/*
 * Concrete binding for activity_verification_login that finds its fifteen views once through a
 * slot array. Having no variables or expressions, it does no work on a rebind beyond clearing its
 * dirty flags. Construction maps the layout, casts the slots into the parent's positional
 * arguments, tags the root and marks everything dirty.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ActivityVerificationLoginBindingImpl extends ActivityVerificationLoginBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The ids map to slots 1 to 14. Slot 0 is the root ConstraintLayout, hence the 15 slots below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_back, 1);
    sViewsWithIds.put(R.id.verification_code_login, 2);
    sViewsWithIds.put(R.id.tv_phone, 3);
    sViewsWithIds.put(R.id.et_phone, 4);
    sViewsWithIds.put(R.id.image_phone_clear, 5);
    sViewsWithIds.put(R.id.view_phone, 6);
    sViewsWithIds.put(R.id.tv_verification, 7);
    sViewsWithIds.put(R.id.et_verification_code, 8);
    sViewsWithIds.put(R.id.get_verification_code, 9);
    sViewsWithIds.put(R.id.view_verification_code, 10);
    sViewsWithIds.put(R.id.btn_login, 11);
    sViewsWithIds.put(R.id.cb_agreement, 12);
    sViewsWithIds.put(R.id.tv_user_agreement, 13);
    sViewsWithIds.put(R.id.tv_privacy_agreement, 14);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public ActivityVerificationLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public ActivityVerificationLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by number, not by argument order. For example, slot 11 is the login button,
    // passed first, and slot 1 is the back button.
    super(bindingComponent, root, 0
        , (Button) bindings[11]
        , (CheckBox) bindings[12]
        , (EditText) bindings[4]
        , (EditText) bindings[8]
        , (TextView) bindings[9]
        , (ImageButton) bindings[1]
        , (ImageButton) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        , (View) bindings[6]
        , (View) bindings[10]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can later be retrieved from the view.
    setRootTag(root);
    // Runs after the field initializer, leaving the flags at 0x1 until executeBindings clears
    // them.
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
        // True from invalidateAll until the next executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
