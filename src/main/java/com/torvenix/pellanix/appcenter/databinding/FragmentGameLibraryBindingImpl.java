/*
 * Concrete binding for fragment_game_library that turns the view ids in sViewsWithIds into slots
 * of the bindings array. The second constructor then casts each slot into the parent's nine
 * fields, and the LinearLayout root sits at slot 0. The dirty bit in mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings, each taking the object's lock. It carries
 * no variables, so a rebind only clears the bit.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentGameLibraryBindingImpl extends FragmentGameLibraryBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot from 1 to 9; the constructor reads slot 4 as the red point, 3 as
    // the download view and 9 as the RecyclerView, so any change here must be mirrored there.
    sViewsWithIds.put(R.id.status_bar_fix, 1);
    sViewsWithIds.put(R.id.iv_library_search, 2);
    sViewsWithIds.put(R.id.iv_library_download, 3);
    sViewsWithIds.put(R.id.iv_download_red_point, 4);
    sViewsWithIds.put(R.id.iv_library_message, 5);
    sViewsWithIds.put(R.id.tv_message_unReadCount, 6);
    sViewsWithIds.put(R.id.iv_library_sign, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public FragmentGameLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: root at 0 plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentGameLibraryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.torvenix.pellanix.basecommons.view.CustomLottieView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 0 holds the root, so its cast must match the layout's top-level element, a
    // LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the bit dirty and schedules the first rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Example: mDirtyFlags goes from its all-ones start to 1 here, and hasPendingBindings
        // stays true until executeBindings resets it to 0.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the bit is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
