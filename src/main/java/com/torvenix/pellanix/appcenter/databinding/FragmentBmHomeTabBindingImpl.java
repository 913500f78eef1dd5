/*
 * Fills FragmentBmHomeTabBinding. Nine ids are mapped to slots 1 to 9, the LinearLayout root takes
 * slot 0, and the constructor casts each slot to the type its base parameter needs. Nothing is
 * observed and no variable is declared, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

public class FragmentBmHomeTabBindingImpl extends FragmentBmHomeTabBinding {

  @Nullable
      public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
      public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the listing order; with the root they give the 10 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.status_bar_fix, 1);
    // iv_home_search is slot 2 and is cast to TextView as searchText, so the layout widget behind
    // this id must be a TextView or construction throws ClassCastException.
    sViewsWithIds.put(R.id.iv_home_search, 2);
    // iv_home_download is slot 3 and becomes the CustomLottieView downloadIcon, so its layout
    // widget must have that type.
    sViewsWithIds.put(R.id.iv_home_download, 3);
    sViewsWithIds.put(R.id.iv_download_red_point, 4);
    sViewsWithIds.put(R.id.iv_home_message, 5);
    sViewsWithIds.put(R.id.tv_message_unReadCount, 6);
    sViewsWithIds.put(R.id.iv_home_sign, 7);
    sViewsWithIds.put(R.id.magic_indicator_home, 8);
    sViewsWithIds.put(R.id.vp_home, 9);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentBmHomeTabBindingImpl(@androidx.annotation.Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentBmHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not slot order: downloadRedPoint is slot 4,
    // downloadIcon slot 3, and the ViewPager slot 9.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.torvenix.pellanix.basecommons.view.CustomLottieView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root has no id entry; its tag is reset to null once the field holds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones start flags with 0x1 and requests the first bind.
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
    // True from invalidateAll until the next executeBindings clears the flags.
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

  /**
   * Clears the flags so hasPendingBindings turns false; no view is touched.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
