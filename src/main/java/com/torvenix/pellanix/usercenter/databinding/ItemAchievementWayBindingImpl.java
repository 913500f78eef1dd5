/*
 * Concrete binding for item_achievement_way, a layout with no bound variables. It locates the
 * views once, and its dirty flag only records whether a rebind is pending. The constructor maps
 * the views into an array, passes them to the parent and calls invalidateAll, which sets the
 * single flag and requests a rebind. executeBindings later clears that flag without changing any
 * view.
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

public class ItemAchievementWayBindingImpl extends ItemAchievementWayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids take
    // slots 1 to 6 and mapBindings is asked for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_top, 1);
    sViewsWithIds.put(R.id.view_level, 2);
    sViewsWithIds.put(R.id.view_bottom, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_sum, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0 marks a pending full rebind. The starting value of -1 is replaced with 1 as soon as the
   * constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  public ItemAchievementWayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemAchievementWayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order rather than slot order, so
    // tvContent gets slot 6 and viewTop gets slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (View) bindings[3]
        , (View) bindings[2]
        , (View) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag that was used while mapping views. setRootTag then records this binding
    // on the root.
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
      // The layout declares no variables, so every id and value is ignored and the method returns
      // true.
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
