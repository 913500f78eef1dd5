/*
 * Puts the bound content string into the head layout's title text. setContent and invalidateAll
 * set dirty bits and request a rebind. executeBindings then clears the bits and copies the string
 * into titleText. The gear and reward-content texts are only located, never written.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class ItemRewardDetailsHeadBindingImpl extends ItemRewardDetailsHeadBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    // The gear and reward-content texts have no expressions, so they are found by view id and
    // given slots 2 and 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_gear, 2);
    sViewsWithIds.put(R.id.tv_reward_content, 3);
  }

  public ItemRewardDetailsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots: slot 0 is the root, slot 1 is the tagged title, and slots 2 and 3
    // come from the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemRewardDetailsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes gearText, slot 3 rewardContentText and slot 1 titleText.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the title carried a binding tag. The id-mapped views keep whatever tags they have.
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so the first bind writes the title even if setContent is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces a pending 0x1 bit, which is harmless because 0x2 alone passes the
        // 0x3 check.
        mDirtyFlags = 0x2L;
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
    // Only the content variable id is accepted. Any other id returns false.
    if (BR2.content == variableId) {
      setContent((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.content);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared together, so a setContent during the bind causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String content = mContent;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null content string clears the title text.
      TextViewBindingAdapter.setText(this.titleText, content);
    }
  }
  /* flag mapping
    flag 0 (0x1L): content
    flag 1 (0x2L): null
  flag mapping end*/
}
