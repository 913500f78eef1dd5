/*
 * Implements the older rebate record binding by mapping the root, the refresh container and the
 * list into three slots. It binds no view properties. setVariable routes the viewModel id to
 * setViewModel, which only stores the model, and a pass only clears the dirty flags.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyRecordOldViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import generated.binding.module.ids.BR;

public class FragmentRebateApplyRecordOldBindingImpl extends FragmentRebateApplyRecordOldBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The refresh container goes to slot 1 and the list to slot 2; the root is slot 0.
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final LinearLayout rootLayout0;


  public FragmentRebateApplyRecordOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewModel(@Nullable RebateApplyRecordOldViewModel ViewModel) {
    // Stores the field only: it sets no flag and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // A pass has nothing to apply here and only clears the flags.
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
        // Bit 2 marks a full invalidation. The constructor sets it and so schedules one pass.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id from BR is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel(((RebateApplyRecordOldViewModel) variable));
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public FragmentRebateApplyRecordOldBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The arguments follow the base constructor's order: the list from slot 2 comes before the
    // refresh container from slot 1.
    super(bindingComponent, view, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
    this.rootLayout0 = (LinearLayout) bindings[0];
    this.rootLayout0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
        return false;
    }
  }

}
