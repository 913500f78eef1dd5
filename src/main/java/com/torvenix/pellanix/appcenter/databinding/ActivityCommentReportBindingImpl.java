/*
 * Implements the comment report binding by mapping sixteen slots onto the parent's view fields.
 * The static id table numbers fifteen views from slot 1 up, mapBindings fills the array, and the
 * constructor casts each slot into the parameter order the parent expects. The layout has no
 * observed fields, so dirty flags only record whether a rebind is due. The BR.vm variable is
 * routed to setCommentReport.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentReportVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public class ActivityCommentReportBindingImpl extends ActivityCommentReportBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No includes, so every view comes from the id table or is the root.
    sIncludes = null;
    // Each id gets a fixed slot from 1 to 15; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.iv_user_icon, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_comment_content, 4);
    sViewsWithIds.put(R.id.recycler_img, 5);
    sViewsWithIds.put(R.id.user_violations, 6);
    sViewsWithIds.put(R.id.user_show_img, 7);
    sViewsWithIds.put(R.id.user_violations_layout, 8);
    sViewsWithIds.put(R.id.cb_nick_name_violation, 9);
    sViewsWithIds.put(R.id.cb_head_icon_violation, 10);
    sViewsWithIds.put(R.id.report_user_et, 11);
    sViewsWithIds.put(R.id.comment_violations, 12);
    sViewsWithIds.put(R.id.comment_show_img, 13);
    sViewsWithIds.put(R.id.recycler_reason, 14);
    sViewsWithIds.put(R.id.report_et, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ActivityCommentReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: the root plus the fifteen id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ActivityCommentReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the parent's parameters; for example slot 10,
    // cb_head_icon_violation, is passed second as cbHeadIconViolation, and slot 9 third.
    super(bindingComponent, root, 0
        , (SyvimexActionBar) bindings[1]
        , (CheckBox) bindings[10]
        , (CheckBox) bindings[9]
        , (ImageView) bindings[13]
        , (RelativeLayout) bindings[12]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[14]
        , (EditText) bindings[15]
        , (EditText) bindings[11]
        , (ExpandableTextView) bindings[4]
        , (TextView) bindings[3]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (LinearLayout) bindings[8]
        );
    // Clearing the root tag and then setting it to this binding lets the binding be found again
    // from the root view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks the full invalidation that the constructor needs for its first rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.vm is the only accepted id; others return false.
    if (BR.vm == variableId) {
      setCommentReport((CommentReportVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCommentReport(@Nullable CommentReportVM CommentReport) {
    // Stores the model only; executeBindings does not read it.
    this.mCommentReport = CommentReport;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields there is nothing observed, so every change is ignored.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate, so a rebind only clears the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
