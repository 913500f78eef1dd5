/*
 * Concrete binding for fragment_play_online_list that finds its views in one pass over the
 * inflated tree and tracks a dirty flag for a layout with no variables. The static sViewsWithIds
 * table maps each view id to a slot in a bindings array, with slot 0 being the root LinearLayout.
 * The two-argument constructor fills that array through mapBindings and hands the slots to the
 * parent constructor. With no variables or observed fields, the remaining overrides only read or
 * reset mDirtyFlags.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentPlayOnlineListBindingImpl extends FragmentPlayOnlineListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 3 index the array of size 4 passed to mapBindings, so renumbering a slot means
    // changing the matching cast in the three-argument constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.magic_rank_game, 1);
    sViewsWithIds.put(R.id.view_type_split, 2);
    sViewsWithIds.put(R.id.frame_layout, 3);
  }
  @NonNull
  public final LinearLayout mboundView0;

  public FragmentPlayOnlineListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentPlayOnlineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero means no observable fields are tracked; slot 3 becomes frameLayout, slot 1
    // magicRankGame and slot 2 viewTypeSplit.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (MagicIndicator) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the layout marker used for lookup, and setRootTag then ties
    // this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; requestRebind schedules executeBindings, which
        // clears it.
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
    // Returns true for any id even though nothing is stored.
    return true;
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
