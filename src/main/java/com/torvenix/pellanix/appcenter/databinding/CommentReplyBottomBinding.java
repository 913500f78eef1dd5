/*
 * Keeps the add-image icon, commit button, content editor, photo picker and root layout of the
 * comment_reply_bottom layout as public fields. The static inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.comment_reply_bottom. The bind overloads resolve
 * to ViewDataBinding.bind with the same id. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them in through
 * the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public abstract class CommentReplyBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText contentEdit;

  /**
   * Typed as MultiPickResultView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final MultiPickResultView photoPicker;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * localFieldCount goes to ViewDataBinding to size its observed-field table; each view is stored
   * as passed.
   */
  public CommentReplyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, Button commitButton, EditText contentEdit, MultiPickResultView photoPicker,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.commitButton = commitButton;
    this.contentEdit = contentEdit;
    this.photoPicker = photoPicker;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, only layout parameters
   * are taken from root.
   */
  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommentReplyBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentReplyBottomBinding>inflateInternal(inflater, R.layout.comment_reply_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentReplyBottomBinding>inflateInternal(inflater, R.layout.comment_reply_bottom, null, false, component);
  }

  @Deprecated
  public static CommentReplyBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyBottomBinding)bind(component, view, R.layout.comment_reply_bottom);
  }
}
