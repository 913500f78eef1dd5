/*
 * Concrete binding for item_game_exclusive_coupon, a layout with no bound variables. The id table
 * locates eight child views, which are passed to the parent constructor. invalidateAll then sets
 * the pending flag and requests a rebind. executeBindings only clears that flag and changes no
 * view, so any content on the coupon views must be set through the public view fields.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ItemGameExclusiveCouponBindingImpl extends ItemGameExclusiveCouponBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so these eight ids fill slots 1 to 8 and mapBindings is asked for 9
    // slots.
    sViewsWithIds.put(R.id.iv_platform_coupon_bg, 1);
    sViewsWithIds.put(R.id.tv_denomination, 2);
    sViewsWithIds.put(R.id.tv_requirement, 3);
    sViewsWithIds.put(R.id.iv_vip_exclusive, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.iv_card_type, 6);
    sViewsWithIds.put(R.id.tv_scope_application, 7);
    sViewsWithIds.put(R.id.tv_term_validity, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0 marks a pending full rebind. The starting value of -1 becomes 1 once the constructor
   * calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public ItemGameExclusiveCouponBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ItemGameExclusiveCouponBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, not slot order. For example, guideline
    // gets slot 5, ivCardType gets slot 6 and ivPlatformCouponBg gets slot 1.
    super(bindingComponent, root, 0
        , (Guideline) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag used during mapping. setRootTag then links the root back to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist here, so every id and value is ignored and true is returned.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the pending flag is reset, because no view depends on data.
      this.dirtyFlags = 0;
    }
  }
}
