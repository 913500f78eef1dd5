/*
 * Wires the like and reply rows of the head layout to one shared click wrapper. setData and
 * invalidateAll set bits in mDirtyFlags under the object's lock and then request a rebind.
 * executeBindings takes and clears those bits. When bit 0x1 (data) or bit 0x2 (full invalidate) is
 * present, it wraps the current ClickListener in a reused ItemClickListener and installs it on
 * both rows through DataBindAdapterKt.setOnClick. A null listener leaves the wrapper null, so both
 * rows receive null.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;
import app.usercenter.build.BR2;

public class ItemReplyAndLikeHeadViewBindingImpl extends ItemReplyAndLikeHeadViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;


  @NonNull
  public final LinearLayout mboundView0;

  @Nullable
  public ItemClickListener mDataOnClickAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
   * any bind runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The two red-point texts have no expressions, so they are found by view id and given binding
    // slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_reply_head_red_point_num, 3);
    sViewsWithIds.put(R.id.tv_like_head_red_point_num, 4);
  }

  public ItemReplyAndLikeHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 5-slot array. Slot 0 is the root LinearLayout, slots 1 and 2 are the
    // tagged reply and like layouts, and slots 3 and 4 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemReplyAndLikeHeadViewBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    // Slot 2 becomes likeLayout and slot 1 becomes replyLayout, matching the superclass's
    // positional order.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Clears the tags mapBindings used to locate these views, which leaves setTag free for other
    // callers.
    this.likeLayout.setTag(null);
    this.replyLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first bind installs listeners even if setData is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flag rather than OR-ing it, which drops a pending 0x1 bit. That is harmless
        // because 0x2 alone passes the 0x3 checks in executeBindings.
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
    // Only the clickListener variable id is accepted. Any other id returns false and leaves the
    // binding unchanged.
    if (BR2.clickListener == variableId) {
      setData((ClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ClickListener Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.clickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags inside one lock means a setData that runs during the bind
      // sets a fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener data = mData;
    ItemClickListener dataOnClickAndroidViewViewOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
        // The wrapper is created lazily once and reused, so every rebind installs the same
        // instance with only its target replaced.
        dataOnClickAndroidViewViewOnClickListener = (mDataOnClickAndroidViewViewOnClickListener == null) ? (mDataOnClickAndroidViewViewOnClickListener = new ItemClickListener()) : mDataOnClickAndroidViewViewOnClickListener;
        // Here data is non-null, so bindData returns the wrapper itself.
        dataOnClickAndroidViewViewOnClickListener = dataOnClickAndroidViewViewOnClickListener.bindData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both rows get the same wrapper, so a click on either row reaches the one ClickListener
      // with the clicked view.
      DataBindAdapterKt.setOnClick(this.likeLayout, dataOnClickAndroidViewViewOnClickListener, null);
      DataBindAdapterKt.setOnClick(this.replyLayout, dataOnClickAndroidViewViewOnClickListener, null);
    }
  }

  public static class ItemClickListener implements View.OnClickListener {
    public ClickListener value;

    public ItemClickListener bindData(ClickListener value) {
      this.value = value;
      // Returning null for a null value lets callers install no listener instead of a wrapper with
      // no target.
      return (value == null) ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Forwards to whatever listener bindData last stored.
      value.onClick(arg0);
    }
  }
}
