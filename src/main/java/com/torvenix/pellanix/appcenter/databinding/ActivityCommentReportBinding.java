/*
 * Declares the typed binding for the comment report layout and exposes its views as final fields.
 * The views are an action bar, two checkboxes, three image views, two recycler views, two edit
 * texts, an expandable text view, a text view, two relative layouts and a linear layout, plus a
 * bindable CommentReportVM. The implementation class passes each view in by slot, and the inflate
 * and bind overloads hand the layout id to the data binding library to create that implementation.
 * Callers reach the views through these fields rather than looking them up by id.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentReportVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

public abstract class ActivityCommentReportBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order, which the constructor parameters follow, not the order of
   * the layout's slots.
   */
  @NonNull
  public final SyvimexActionBar actionBar;

  /**
   * Two checkboxes, each a separate view that a caller can read independently.
   */
  @NonNull
  public final CheckBox cbHeadIconViolation;

  @NonNull
  public final CheckBox cbNickNameViolation;

  /**
   * commentShowImg and userShowImg are separate image views from ivUserIcon.
   */
  @NonNull
  public final ImageView commentShowImg;

  @NonNull
  public final RelativeLayout commentViolations;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * Two independent recycler views, each needing its own adapter from the caller.
   */
  @NonNull
  public final RecyclerView recyclerImg;

  @NonNull
  public final RecyclerView recyclerReason;

  /**
   * reportEt and reportUserEt are distinct text inputs; the constructor's argument order keeps
   * them apart.
   */
  @NonNull
  public final EditText reportEt;

  @NonNull
  public final EditText reportUserEt;

  /**
   * Typed as the library's ExpandableTextView rather than a plain TextView.
   */
  @NonNull
  public final ExpandableTextView tvCommentContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userShowImg;

  @NonNull
  public final RelativeLayout userViolations;

  /**
   * userViolationsLayout is a LinearLayout, separate from the userViolations RelativeLayout.
   */
  @NonNull
  public final LinearLayout userViolationsLayout;

  /**
   * Holds the model the implementation's setter stores and the getter returns.
   */
  @Bindable
  public CommentReportVM mCommentReport;

  /**
   * Parameter order must match the implementation's slot casts exactly; two views of one type
   * swapped here would compile but bind the wrong view.
   */
  public ActivityCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, CheckBox cbHeadIconViolation, CheckBox cbNickNameViolation,
      ImageView commentShowImg, RelativeLayout commentViolations, ImageView ivUserIcon,
      RecyclerView recyclerImg, RecyclerView recyclerReason, EditText reportEt,
      EditText reportUserEt, ExpandableTextView tvCommentContent, TextView tvUserName,
      ImageView userShowImg, RelativeLayout userViolations, LinearLayout userViolationsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cbHeadIconViolation = cbHeadIconViolation;
    this.cbNickNameViolation = cbNickNameViolation;
    this.commentShowImg = commentShowImg;
    this.commentViolations = commentViolations;
    this.ivUserIcon = ivUserIcon;
    this.recyclerImg = recyclerImg;
    this.recyclerReason = recyclerReason;
    this.reportEt = reportEt;
    this.reportUserEt = reportUserEt;
    this.tvCommentContent = tvCommentContent;
    this.tvUserName = tvUserName;
    this.userShowImg = userShowImg;
    this.userViolations = userViolations;
    this.userViolationsLayout = userViolationsLayout;
  }

  /**
   * The implementation maps the BR.vm variable id onto this setter.
   */
  public abstract void setCommentReport(@Nullable CommentReportVM commentReport);

  @Nullable
  public CommentReportVM getCommentReport() {
    // Returns whatever was last stored, or null if nothing was.
    return mCommentReport;
  }

  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which implementation to build for the inflated view.
    return ViewDataBinding.<ActivityCommentReportBinding>inflateInternal(inflater, R.layout.activity_comment_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false, so the view comes back without a parent.
    return ViewDataBinding.<ActivityCommentReportBinding>inflateInternal(inflater, R.layout.activity_comment_report, null, false, component);
  }

  public static ActivityCommentReportBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_comment_report.
    return (ActivityCommentReportBinding)bind(component, view, R.layout.activity_comment_report);
  }
}
