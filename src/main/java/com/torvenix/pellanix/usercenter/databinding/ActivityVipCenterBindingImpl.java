/*
 * Implements the VIP center binding. It maps the inflated view tree into nine slots, keeps a word
 * of dirty flags and, in each pass, wires click handlers from the view model onto the head
 * section, the card layout and the action text. Setting the view model or invalidating marks flags
 * and requests a rebind. executeBindings then takes the flags under a lock, re-points two reusable
 * listener objects when needed and always lets the included head binding run its own pass.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.VipCenterVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.usercenter.build.BR2;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots in all. Slot 0 (the root) includes the head layout, whose binding lands in slot
    // 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"layout_vip_center_head"},
            new int[] {3},
            new int[] {R.layout.layout_vip_center_head});
    // Views found by id, each mapped to one of slots 4 through 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title_bar_container, 4);
    sViewsWithIds.put(R.id.iv_vip_center_back, 5);
    sViewsWithIds.put(R.id.tv_vip_center_title, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }

  public OnClickListenerImpl buttonClickListener;

  public OnClickListenerImpl1 itemClickListener;

  /**
   * Bit 1 means the head was replaced as a whole, bit 2 means the view model was set, and bit 4
   * means a full invalidation. It starts at -1 and is overwritten to 4 by invalidateAll in the
   * constructor.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final RelativeLayout rootLayout0;

  @NonNull
  public final RelativeLayout rlVipCardLayout;


  public ActivityVipCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
  }

  public ActivityVipCenterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots 1 and 2 are not in the id table, so they are located by tag. A local field count of 1
    // reserves observer slot 0, which onFieldChange maps to the head.
    super(bindingComponent, view, 1, (LayoutVipCenterHeadBinding) bindings[3], (ImageView) bindings[5],
        (RecyclerView) bindings[8], (SmartRefreshLayout) bindings[7], (RelativeLayout) bindings[4],
        (TextView) bindings[2], (TextView) bindings[6]);
    this.rootLayout0 = (RelativeLayout) bindings[0];
    // Clears the tags on the root and on the two views that get click handlers; the tags were
    // needed only to find those views while mapping.
    this.rootLayout0.setTag(null);
    this.rlVipCardLayout = (RelativeLayout) bindings[1];
    this.rlVipCardLayout.setTag(null);
    this.tvVipAction.setTag(null);
    setRootTag(view);
    // Sets flag 4 and schedules the first pass, so the listener block runs even before any view
    // model is set.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags in one locked step, so a change made during this pass marks a new
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VipCenterVM viewModel = mViewModel;
    OnClickListenerImpl onClickListenerImpl = null;
    OnClickListenerImpl1 onClickListenerImpl1 = null;

    // Mask 6 covers the view-model and full-invalidation bits. After setViewModel the flags are 2,
    // and 2 & 6 = 2, so the listeners are rebuilt. A head-only change gives 1 & 6 = 0 and skips to
    // the head pass.
    if ((dirtyFlags & 6L) != 0) {
      if (viewModel != null) {
        // The listener objects are created once, then only re-pointed. With a null model both
        // locals stay null, so the views below get null listeners.
        onClickListenerImpl = (((this.buttonClickListener == null) ? (this.buttonClickListener = new OnClickListenerImpl()) : this.buttonClickListener).setVipCenterVM(viewModel));
        onClickListenerImpl1 = (((this.itemClickListener == null) ? (this.itemClickListener = new OnClickListenerImpl1()) : this.itemClickListener).setVipCenterVM(viewModel));
      }
    }
    // batch finished
    if ((dirtyFlags & 6L) != 0) {
      this.headBinding.getRoot().setOnClickListener(onClickListenerImpl);
      this.headBinding.setVm(viewModel);
      DataBindAdapterKt.setClickEvent(this.rlVipCardLayout, onClickListenerImpl1, 0L);
      DataBindAdapterKt.setClickEvent(this.tvVipAction, onClickListenerImpl, null);
    }
    // Runs the head binding's pending pass on every call, regardless of this binding's flags.
    executeBindingsOn(headBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags rather than OR-ing them in, leaving only bit 4. The head is
        // invalidated too, so both rebind in the same pass.
        mDirtyFlags = 4L;
    }
    headBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id changes nothing and returns false.
    if (BR2.viewModel == variableId) {
      setViewModel(((VipCenterVM) variable));
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VipCenterVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    // Notifies observers of the viewModel property, then requests the rebind that consumes flag 2.
    notifyPropertyChanged(BR2.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeadBinding((LayoutVipCenterHeadBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeadBinding(LayoutVipCenterHeadBinding headBinding, int fieldId) {
    // Only whole-object changes (BR2._all) of the head mark it dirty; single-property notifications
    // are left to the head binding itself.
    if (fieldId == BR2._all) {
      synchronized(this) {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on to the included head binding.
    headBinding.setLifecycleOwner(lifecycleOwner);
  }

  // Forwards clicks on the head and the action text to the view model
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    public VipCenterVM value;


    @Override
    public void onClick(View v) {
                this.value.onVipClick(v);
    }

    public OnClickListenerImpl setVipCenterVM(VipCenterVM value) {
            this.value = (VipCenterVM)value;
            // Returning null for a null model makes the caller set a null listener, which removes
            // click handling.
            return value == null ? null : this;
    }
  }

  // Forwards clicks on the VIP card layout to the view model
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    public VipCenterVM value;




    @Override
    public void onClick(View v) {
            this.value.onLayoutClick(v);
    }

    public OnClickListenerImpl1 setVipCenterVM(VipCenterVM value) {
        this.value = (VipCenterVM)value;
        return value == null ? null : this;
    }
  }

}
