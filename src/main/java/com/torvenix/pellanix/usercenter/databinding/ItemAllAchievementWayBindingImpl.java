/*
 * Concrete binding for item_all_achievement_way, a layout with no bound variables. It finds the
 * views through an id table, passes them to the parent, and then calls invalidateAll.
 * invalidateAll sets the one pending flag and requests a rebind. executeBindings only clears that
 * flag, so after the first pass hasPendingBindings reports false until invalidateAll runs again.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public class ItemAllAchievementWayBindingImpl extends ItemAllAchievementWayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so these five ids fill slots 1 to 5 and mapBindings needs 6 slots.
    sViewsWithIds.put(R.id.view_level, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_sum, 3);
    sViewsWithIds.put(R.id.tv_receive, 4);
    sViewsWithIds.put(R.id.tv_bottom, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0 marks a pending full rebind. The starting value of -1 is overwritten with 1 when the
   * constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public ItemAllAchievementWayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemAllAchievementWayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the parent constructor's parameter order, so tvBottom takes slot 5 and
    // viewLevel takes slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (View) bindings[1]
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
      this.dirtyFlags = 0;
    }
  }
}
