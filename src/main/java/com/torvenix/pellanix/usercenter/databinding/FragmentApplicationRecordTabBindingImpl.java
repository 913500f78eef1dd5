/*
 * Implements the application record tab binding as a plain view lookup. The constructor maps three
 * slots (root, indicator and pager) into fields. With no expressions to evaluate, a pass only
 * clears the single dirty bit.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentApplicationRecordTabBindingImpl extends FragmentApplicationRecordTabBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The indicator and the pager are located by id into slots 1 and 2; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_fragment_magicIndicator, 1);
    sViewsWithIds.put(R.id.id_vp_fragmentContainer, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout0;


  public FragmentApplicationRecordTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  public FragmentApplicationRecordTabBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The local field count of zero reserves no observer slots.
    super(bindingComponent, view, 0, (MagicIndicator) bindings[1], (NoHorizontalViewPager) bindings[2]);
    this.rootLayout0 = (LinearLayout) bindings[0];
    this.rootLayout0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so a pass only clears the flag, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag. Setting it makes a pass pending until executeBindings clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
        return false;
    }
  }

}
