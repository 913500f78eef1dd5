/*
 * Shows one reward item in three text views. setData or invalidateAll marks flags and requests a
 * rebind. executeBindings clears the flags, reads the RewardDetailsSection's reward item, and
 * copies its amount, choice and reward strings into amountText, chooseRewardText and rewardText.
 * The choice text's visibility follows whether that string is empty, and a missing section or item
 * clears all three texts.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsItem;
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsSection;

import app.usercenter.build.BR2;

public class ItemRewardDetailsContentBindingImpl extends ItemRewardDetailsContentBinding {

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
    // No views are looked up by id, so every bound view is found through its binding tag.
    sViewsWithIds = null;
  }

  public ItemRewardDetailsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots: the root ConstraintLayout plus the three tagged text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemRewardDetailsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is amountText, slot 3 is chooseRewardText and slot 2 is rewardText. The tag numbering
    // differs from the parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.amountText.setTag(null);
    this.chooseRewardText.setTag(null);
    this.rewardText.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so the first bind fills the texts even without a section.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so a pending 0x1 bit is dropped. Bit 0x2 still passes the 0x3 check
        // below.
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
    // Only the data variable id is accepted. Any other id returns false.
    if (BR2.data == variableId) {
      setData((RewardDetailsSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable RewardDetailsSection Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.data);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one lock means a setData that arrives mid-bind schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dataRewardItemUserChooseRewardTextBoolean = false;
    RewardDetailsSection data = mData;
    String dataRewardItemAmountStr = null;
    String dataRewardItemUserChooseRewardText = null;
    RewardDetailsItem dataRewardItem = null;
    String dataRewardItemRewardText = null;

    // The null checks chain together. A null section or a null reward item leaves all three
    // strings null, so every text is cleared. For example, an item with amount "10", an empty
    // choice string and reward "Gift" shows "10" and "Gift", with the choice text set empty.
    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          dataRewardItem = data.getRewardItem();
        }

        if (dataRewardItem != null) {
          dataRewardItemAmountStr = dataRewardItem.getAmountStr();
          dataRewardItemUserChooseRewardText = dataRewardItem.getUserChooseRewardText();
          dataRewardItemRewardText = dataRewardItem.getRewardText();
        }

        // the choice text is hidden when empty
        dataRewardItemUserChooseRewardTextBoolean = TextUtils.isEmpty(dataRewardItemUserChooseRewardText);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.amountText, dataRewardItemAmountStr);
      TextViewBindingAdapter.setText(this.chooseRewardText, dataRewardItemUserChooseRewardText);
      // TextUtils.isEmpty treats null and "" alike, so a missing item also hides chooseRewardText.
      DataBindAdapterKt.setGone(this.chooseRewardText, dataRewardItemUserChooseRewardTextBoolean);
      TextViewBindingAdapter.setText(this.rewardText, dataRewardItemRewardText);
    }
  }
  /* flag mapping
    flag 0 (0x1L): data
    flag 1 (0x2L): null
  flag mapping end*/
}
