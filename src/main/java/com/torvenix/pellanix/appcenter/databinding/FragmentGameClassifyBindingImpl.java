/*
 * Concrete binding for fragment_game_classify that finds its views by id and tracks one dirty bit,
 * with no variables or expressions to apply. The static sViewsWithIds table gives each view id its
 * slot in the array that mapBindings fills, slot 0 being the FrameLayout root. The second
 * constructor casts those slots into the parent's fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public class FragmentGameClassifyBindingImpl extends FragmentGameClassifyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must match the casts in the constructor: slot 1 is classifyLayout, 2 the icon,
    // 3 the text and 4 expandView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.classifyLayout, 1);
    sViewsWithIds.put(R.id.iv_classify_icon, 2);
    sViewsWithIds.put(R.id.tv_game_classify, 3);
    sViewsWithIds.put(R.id.expand_view, 4);
  }
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public FragmentGameClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the array size, the root at slot 0 plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentGameClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.torvenix.pellanix.appcenter.vm.view.ExpandView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so a later lookup on the same view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts as all ones; this call drops it to 1, so hasPendingBindings reports
        // true until executeBindings sets 0.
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
