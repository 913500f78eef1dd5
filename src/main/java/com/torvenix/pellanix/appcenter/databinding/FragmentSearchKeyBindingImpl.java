/*
 * Concrete binding for fragment_search_key, whose root FrameLayout sits in slot 0 of a twelve-slot
 * array. The static table assigns slots 1 to 11 to the view ids. The two-argument constructor lets
 * mapBindings fill the array in one tree walk, then casts each slot into the matching parent field
 * and takes over the root's tag. The layout declares no variables, so the remaining overrides only
 * set, test or clear mDirtyFlags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.nex3z.flowlayout.FlowLayout;

public class FragmentSearchKeyBindingImpl extends FragmentSearchKeyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run 1 to 11 and must stay below the array size of 12 passed to mapBindings; each slot
    // is read exactly once in the three-argument constructor.
    sViewsWithIds.put(R.id.nested_view, 1);
    sViewsWithIds.put(R.id.rl_search_history, 2);
    sViewsWithIds.put(R.id.tv_history, 3);
    sViewsWithIds.put(R.id.view_delete, 4);
    sViewsWithIds.put(R.id.flow_history, 5);
    sViewsWithIds.put(R.id.ib_history_more, 6);
    sViewsWithIds.put(R.id.hot_rv, 7);
    sViewsWithIds.put(R.id.fuzzy_rv, 8);
    sViewsWithIds.put(R.id.rl_welfare_newbie_expire, 9);
    sViewsWithIds.put(R.id.iv_welfare_newbie_expire_icon, 10);
    sViewsWithIds.put(R.id.tv_welfare_newbie_expire_time, 11);
  }
  @NonNull
  public final FrameLayout mboundView0;

  public FragmentSearchKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public FragmentSearchKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Fields follow the parent's parameter order, not slot order; for example slot 5
    // (flow_history) becomes flowHistory, slot 1 (nested_view) becomes nestedScrollView and slot 4
    // (view_delete) becomes deleteButton.
    super(bindingComponent, root, 0
        , (FlowLayout) bindings[5]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[7]
        , (AppCompatImageButton) bindings[6]
        , (AppCompatImageView) bindings[10]
        , (GradationScrollView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[11]
        , (AppCompatImageButton) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Drops the root's lookup tag so that setRootTag can record this binding on it instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding stale; requestRebind then schedules executeBindings, which clears the
        // flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True until the first executeBindings, because the field starts as all ones and
        // invalidateAll sets it to 1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id, although the binding holds no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions to evaluate; zeroing the flag is the whole binding pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
