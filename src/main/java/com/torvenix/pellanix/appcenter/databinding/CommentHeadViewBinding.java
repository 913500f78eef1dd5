/*
 * Keeps references to the views of the comment_head_view layout, including a nested
 * ViewCommentHeaderBinding for the included header layout. It also holds the static factories that
 * inflate or bind that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.comment_head_view, and every bind overload ends in ViewDataBinding.bind with that id.
 * The versions without a component pass DataBindingUtil.getDefaultComponent(). A subclass resolves
 * the views from the inflated tree and hands them to the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class CommentHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentBoard;

  @NonNull
  public final TextView commentBoardContent;

  /**
   * This is a binding for the included header layout rather than a plain view; its own views are
   * reached through it.
   */
  @NonNull
  public final ViewCommentHeaderBinding commentHeader;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvHottest;

  @NonNull
  public final TextView tvNewest;

  public CommentHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentBoard, TextView commentBoardContent, ViewCommentHeaderBinding commentHeader,
      LinearLayout linearComment, TextView tvComment, TextView tvDefault, TextView tvHottest,
      TextView tvNewest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBoard = commentBoard;
    this.commentBoardContent = commentBoardContent;
    this.commentHeader = commentHeader;
    // Registers commentHeader as contained in this binding, so a rebind requested by the header is
    // routed through this binding.
    setContainedBinding(this.commentHeader);
    this.linearComment = linearComment;
    this.tvComment = tvComment;
    this.tvDefault = tvDefault;
    this.tvHottest = tvHottest;
    this.tvNewest = tvNewest;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a comment_head_view layout, since the two-argument form
   * casts the result to this type.
   */
  public static CommentHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentHeadViewBinding>inflateInternal(inflater, R.layout.comment_head_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentHeadViewBinding>inflateInternal(inflater, R.layout.comment_head_view, null, false, component);
  }

  @Deprecated
  public static CommentHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentHeadViewBinding)bind(component, view, R.layout.comment_head_view);
  }
}
