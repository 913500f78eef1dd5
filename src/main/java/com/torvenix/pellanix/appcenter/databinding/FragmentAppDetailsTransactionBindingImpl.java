/*
 * Binds the transaction layout by mapping eight views: the root LinearLayout in slot 0 and seven
 * views with ids in slots 1 to 7, which go to the parent constructor. It has no observed fields
 * and no variables, so onFieldChange always answers false and executeBindings only clears
 * mDirtyFlags. The flags therefore serve only to report pending work after invalidateAll.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentAppDetailsTransactionBindingImpl extends FragmentAppDetailsTransactionBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // This layout nests no other layouts, so mapBindings gets no include table.
    INCLUDES = null;
    VIEWS_WITH_IDS = new SparseIntArray();
    // Slots start at 1 because slot 0 of the eight-entry array is the root LinearLayout.
    VIEWS_WITH_IDS.put(R.id.refresh_layout, 1);
    VIEWS_WITH_IDS.put(R.id.rl_anniversary_activity, 2);
    VIEWS_WITH_IDS.put(R.id.linear_adv, 3);
    VIEWS_WITH_IDS.put(R.id.iv_anniversary_bg, 4);
    VIEWS_WITH_IDS.put(R.id.iv_anniversary_two_bg, 5);
    VIEWS_WITH_IDS.put(R.id.tv_anniversary_trans_bean, 6);
    VIEWS_WITH_IDS.put(R.id.recyclerView, 7);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentAppDetailsTransactionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
  }
  public FragmentAppDetailsTransactionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are tracked. Cast order follows the parent's parameters; for example, slot
    // 4 (iv_anniversary_bg) is passed first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer (all bits set) has already run, since instance initializers run
    // right after super returns, so this call leaves the flags at 0x1 and schedules the first
    // pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and returns true whatever the id.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
