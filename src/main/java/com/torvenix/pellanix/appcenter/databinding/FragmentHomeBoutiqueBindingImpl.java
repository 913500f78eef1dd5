/*
 * Concrete binding for fragment_home_boutique that maps five view ids to slots through
 * sViewsWithIds. It lets mapBindings fill a six-slot array and casts those slots into the parent's
 * fields, with a FrameLayout root at slot 0. mDirtyFlags is shared, under the object's lock, by
 * invalidateAll, hasPendingBindings and executeBindings. Since there are no variables, a rebind
 * only clears that flag.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentHomeBoutiqueBindingImpl extends FragmentHomeBoutiqueBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the refresh layout and 2 its RecyclerView, 3 the container and 4 and 5 its two
    // images; the constructor reads them in the parent's parameter order, 5, 4, 2, 1, 3.
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.rl_boutique_container, 3);
    sViewsWithIds.put(R.id.iv_main_boutique, 4);
    sViewsWithIds.put(R.id.iv_boutique_main_close, 5);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public FragmentHomeBoutiqueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FragmentHomeBoutiqueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        );
    // The root is a FrameLayout, so slot 0 must be cast to that type.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind as soon as the fields are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Example: the flag starts as all ones, becomes 1 here, and hasPendingBindings returns
        // true until executeBindings writes 0.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
