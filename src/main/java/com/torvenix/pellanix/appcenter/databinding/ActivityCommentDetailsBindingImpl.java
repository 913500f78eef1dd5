/*
 * Implements the comment details binding, wiring slot-mapped views and an included reply-bar
 * binding into the parent's fields. A static include table and id table tell mapBindings where
 * each view goes; the included layout fills slot 1 with its own binding. Dirty flags, pending
 * checks, lifecycle owner and rebinds are all passed on to the nested binding, so the whole screen
 * rebinds together. The BR.vm variable is routed to setCommentDetails, while changes on local
 * field 0 from the include set a dirty bit.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCommentDetailsBindingImpl extends ActivityCommentDetailsBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the five slots; setIncludes on slot 0 says the root holds the comment_reply_bottom
    // include, whose binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"comment_reply_bottom"},
        new int[] {1},
        new int[] { R.layout.comment_reply_bottom});
    // Ids start at slot 2 because slot 0 is the root and slot 1 is the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_bar, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ActivityCommentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root, the include, and the three id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityCommentDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, which onFieldChange treats as index 0, the included reply-bar binding.
    super(bindingComponent, root, 1
        , (SyvimexActionBar) bindings[2]
        , (RecyclerView) bindings[4]
        , (SmartRefreshLayout) bindings[3]
        , (CommentReplyBottomBinding) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses bit 0x4, separate from the 0x1 bit that a change in the include sets.
      mDirtyFlags = 0x4L;
    }
    // Invalidates the nested binding too, so it rebinds along with this one.
    commentReplyBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending stays true while the nested binding has work left, even if this binding's own flags
    // are clear.
    if (commentReplyBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm is accepted; any other id returns false so the caller knows it was not set here.
    if (BR.vm == variableId) {
      setCommentDetails((CommentDetailsVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCommentDetails(@Nullable CommentDetailsVM CommentDetails) {
    // Stores the model for getCommentDetails; no dirty bit is set here.
    this.mCommentDetails = CommentDetails;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle as the parent.
    commentReplyBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 is the include; any other index yields false.
    switch (localFieldId) {
      case 0 :
        return onChangeCommentReplyBottom((CommentReplyBottomBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommentReplyBottom(
      CommentReplyBottomBinding CommentReplyBottom,
      int fieldId) {
    // Only a BR._all change marks this binding dirty; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Setting bit 0x1 makes hasPendingBindings report true until the next executeBindings.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }

    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Own flags are cleared first, then the nested binding runs its pending work.
    executeBindingsOn(commentReplyBottom);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
