/*
 * Fills ActivityOneYuanBoughtBinding from an inflated view tree, including two nested bindings for
 * included layouts, and keeps them in step with this binding. mapBindings walks the root into a
 * 13-slot array. Slots 0 to 2 hold the root LinearLayout, a FrameLayout and a ConstraintLayout,
 * slots 3 and 4 the included gift and failure bindings, and slots 5 to 12 the id-mapped views.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * both nested bindings. A whole-object change reported by either nested binding sets its own dirty
 * bit here.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityOneYuanBoughtBindingImpl extends ActivityOneYuanBoughtBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 13 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The failure layout is included inside slot 1, the FrameLayout, and its binding lands in slot
    // 4, which the constructor passes on as failLayout.
    sIncludes.setIncludes(1, 
        new String[] {"layout_one_yuan_bought_fail"},
        new int[] {4},
        new int[] {R.layout.layout_one_yuan_bought_fail});
    // The gift item is included inside slot 2, the ConstraintLayout, and its binding lands in slot
    // 3, which the constructor passes on as vipGiftItem.
    sIncludes.setIncludes(2, 
        new String[] {"item_one_yuan_vip_gift"},
        new int[] {3},
        new int[] {R.layout.item_one_yuan_vip_gift});
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 5 to 12, and the super call reads them in the parent's argument order:
    // for example, tvCdkHint comes from slot 12 and tvUseHint from slot 11.
    sViewsWithIds.put(R.id.action_bar, 5);
    sViewsWithIds.put(R.id.ll_parent, 6);
    sViewsWithIds.put(R.id.tv_bought_hint, 7);
    sViewsWithIds.put(R.id.item_app_info, 8);
    sViewsWithIds.put(R.id.id_bpb_item_down, 9);
    sViewsWithIds.put(R.id.iv_one_yuan_column_line, 10);
    sViewsWithIds.put(R.id.tv_use_hint, 11);
    sViewsWithIds.put(R.id.tv_cdk_hint, 12);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout mboundView11;

  /**
   * Bit 0x1 marks a change in the failure binding, 0x2 a change in the gift binding and 0x4 a full
   * invalidation; the starting value -1 has every bit set.
   */
  public long _dirtyFlags = -1L;

  public ActivityOneYuanBoughtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ActivityOneYuanBoughtBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 matches onFieldChange, where id 0 is the failure binding and id 1
    // the gift binding.
    super(bindingComponent, root, 2 ,(com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[5] , (com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton) bindings[9] , (com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[8] , (com.torvenix.pellanix.appcenter.databinding.ItemOneYuanVipGiftBinding) bindings[3] , (android.widget.ImageView) bindings[10] , (android.widget.LinearLayout) bindings[6] , (com.torvenix.pellanix.appcenter.databinding.LayoutOneYuanBoughtFailBinding) bindings[4] , (android.widget.TextView) bindings[7] , (android.widget.TextView) bindings[12] , (android.widget.TextView) bindings[11] );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameLayout = (FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    this.mboundView11 = (ConstraintLayout) bindings[2];
    this.mboundView11.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x4 alone.
      _dirtyFlags = 4;
    }
    // The nested bindings are invalidated before requestRebind, so the next pass runs them too.
    vipGiftItem.invalidateAll();
    failLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (_dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending here even when this binding's own
    // flags are clear.
    if (vipGiftItem.hasPendingBindings()) {
      return true;
    }
    if (failLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any id and stores nothing.
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
    // Forwarding gives both included bindings the same owner as this one; without it, they would
    // not receive this owner.
    vipGiftItem.setLifecycleOwner(lifecycleOwner);
    failLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any id other than 0 or 1 is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onFailBindingChanged((com.torvenix.pellanix.appcenter.databinding.LayoutOneYuanBoughtFailBinding) object, fieldId);
      case 1 :
        return onVipGiftBindingChanged((com.torvenix.pellanix.appcenter.databinding.ItemOneYuanVipGiftBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFailBindingChanged(LayoutOneYuanBoughtFailBinding FailBinding, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty; a change to a single property
    // of the nested binding returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          // For example, if _dirtyFlags was 0x2, it becomes 0x3.
          _dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onVipGiftBindingChanged(ItemOneYuanVipGiftBinding VipGiftBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          _dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the nested bindings run, so a change they report while
      // executing sets a fresh bit for the next pass.
      _dirtyFlags = 0;
    }
    // Runs the gift item's pending work first and then the failure layout's.
    ViewDataBinding.executeBindingsOn(vipGiftItem);
    ViewDataBinding.executeBindingsOn(failLayout);
  }
}
