/*
 * Holds the typed views of the activity_post_comment layout and a bindable PostCommentVM
 * reference, plus static inflate and bind entry points. Inflation and binding pass the layout id
 * to ViewDataBinding. The concrete subclass supplies setVm, which its setVariable also calls for
 * the vm id. getVm only returns the field, so it stays null until setVm has run.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.PostCommentVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.basecommons.weight.PLEditText;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public abstract class ActivityPostCommentBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final TextView commentHitText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final MultiPickResultView photoPicker;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final PLEditText contentEdit;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView commentRuleText;

  @Bindable
  public PostCommentVM vm;

  public ActivityPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, TextView commentHitText, ImageView appIcon, TextView appNameText,
      MultiPickResultView photoPicker, Button commitButton, PLEditText contentEdit,
      RatingBar ratingBar, TextView commentRuleText) {
    // The concrete subclass passes 0 here, since no field of this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.commentHitText = commentHitText;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.photoPicker = photoPicker;
    this.commitButton = commitButton;
    this.contentEdit = contentEdit;
    this.ratingBar = ratingBar;
    this.commentRuleText = commentRuleText;
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_post_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component, with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent view.
    return ViewDataBinding.<ActivityPostCommentBinding>inflateInternal(inflater, R.layout.activity_post_comment, null, false, component);
  }

  public static ActivityPostCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_post_comment.
    return (ActivityPostCommentBinding)bind(component, view, R.layout.activity_post_comment);
  }

  /**
   * Left abstract so the concrete binding decides what setting vm does; the implementation for
   * this layout only stores the reference.
   */
  public abstract void setVm(@Nullable PostCommentVM vm);

  @Nullable
  public PostCommentVM getVm() {
    // Returns null until setVm or setVariable with BR.vm has stored a value.
    return vm;
  }
}
