/*
 * Binds a selectable rebate item. The selected flag decides whether the button or the icon is
 * hidden, and the GameActivityBean supplies the activity name and a formatted closing date. Each
 * setter sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose inputs changed. Bit 2 stands for the
 * first full bind and is part of every mask, so the initial pass writes every view.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.GameActivityBean;

import app.usercenter.build.BR2;

public class ItemActivityRebateBindingImpl extends ItemActivityRebateBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id table, mapBindings finds the four child views through the tags placed on them in
    // the layout. Five slots cover those views plus the root at slot 0.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bits are 0x1 for selected, 0x2 for activityBean and 0x4 for a full rebind. In this class the
   * field is read and written only inside synchronized(this).
   */
  public long dirtyFlags = -1;

  public ItemActivityRebateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemActivityRebateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the binding tags that mapBindings left on each view.
    this.button.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.closingDate.setTag(null);
    this.activityName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2. Every branch of executeBindings tests a mask that contains 0x4, so all
        // views are still rewritten.
        dirtyFlags = 4;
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
    boolean variableSet = true;
    // An unknown id leaves the binding unchanged and returns false, which tells the caller that
    // the variable does not belong to this layout.
    if (BR2.selected == variableId) {
      setSelected((Boolean) variable);
    }
    else if (BR2.activityBean == variableId) {
      setActivityBean((GameActivityBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.selected = Selected;
    // The flag is set under the lock because executeBindings reads and clears dirtyFlags under the
    // same lock. Without it, a change could be lost between that read and the reset.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies property observers first, then requests the rebind that runs executeBindings.
    notifyPropertyChanged(BR2.selected);
    super.requestRebind();
  }

  @Override
  public void setActivityBean(@Nullable GameActivityBean ActivityBean) {
    this.activityBean = ActivityBean;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR2.activityBean);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags in one locked step. A setter called during this pass therefore
    // sets bits for the next pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean selected = this.selected;
    GameActivityBean activityBean = this.activityBean;
    java.lang.String activityBeanActivityName = null;

    boolean selectedBoolean = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxSelectedXselectedNot = false;
    boolean isEmptyActivityBeanApplicationEndTime = false;
    java.lang.String activityBeanApplicationEndTime = null;
    java.lang.String closingDateString = null;

    // Example: after setSelected(true), dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so
    // selectedBoolean becomes true and its negation false. 0x1 & 0x6 and 0x1 & 0x4 are both zero,
    // so the bean views are left alone. A null selected unboxes to false.
    if ((dirtyFlags & 0x5L) != 0) {
        selectedBoolean = ViewDataBinding.safeUnbox(selected);
        androidxDatabindingViewDataBindingSafeUnboxSelectedXselectedNot = ViewDataBinding.safeUnbox(!selectedBoolean);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null bean, the name and the end time stay null. TextUtils.isEmpty then returns
        // true, so setGone receives true for the closing date.
        if (activityBean != null) {
            activityBeanActivityName = activityBean.getActivityName();
            activityBeanApplicationEndTime = activityBean.getApplicationEndTime();
        }
        isEmptyActivityBeanApplicationEndTime = TextUtils.isEmpty(activityBeanApplicationEndTime);
        // The end time is used as the format argument of the closing_date string resource.
        closingDateString = this.closingDate.getResources().getString(R.string.closing_date, activityBeanApplicationEndTime);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The button receives the selected flag and the icon receives its negation, so for any
        // value exactly one of the two gets true.
        DataBindAdapterKt.setGone(this.button, selectedBoolean);
        DataBindAdapterKt.setGone(this.icon, androidxDatabindingViewDataBindingSafeUnboxSelectedXselectedNot);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs only on a full rebind, because the drawable does not depend on either variable.
        ImageViewBindingAdapter.setImageDrawable(this.icon, ViewDataBinding.getDrawableFromResource(this.icon, R.drawable.icon_pay_select));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.closingDate, closingDateString);
        DataBindAdapterKt.setGone(this.closingDate, isEmptyActivityBeanApplicationEndTime);
        TextViewBindingAdapter.setText(this.activityName, activityBeanActivityName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): selected
      flag 1 (0x2L): activityBean
      flag 2 (0x4L): null
    flag mapping end*/
}
