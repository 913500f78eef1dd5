/*
 * Pulls the seven set-account views out of an inflated tree by id into an eight-slot array and
 * keeps slot 0 for the root LinearLayout. The rest go to the abstract binding in its parameter
 * order. The layout binds no data, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear a dirty flag.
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

public class ActivitySetAccountPwBindingImpl extends ActivitySetAccountPwBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar,1);
    sViewsWithIds.put(R.id.et_user_name,2);
    sViewsWithIds.put(R.id.iv_user_name_clear,3);
    sViewsWithIds.put(R.id.et_user_password,4);
    sViewsWithIds.put(R.id.iv_password_toggle,5);
    sViewsWithIds.put(R.id.tv_show_password_err,6);
    // btn_register_name_commit is slot 7 and becomes confirmButton; slot 5, iv_password_toggle,
    // becomes passwordToggleCheckBox.
    sViewsWithIds.put(R.id.btn_register_name_commit,7);
  }

  /**
   * -1 means every bit is set before construction. invalidateAll narrows it to 0x1, and 0 means
   * nothing is pending.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public ActivitySetAccountPwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the seven listed ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivitySetAccountPwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the widget type in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty at 0x1 with a rebind requested.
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
    // Accepts any variable id, stores nothing and returns true.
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

  @Override
  public void executeBindings() {
    // Resetting to 0 is the whole binding pass; no view receives data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
