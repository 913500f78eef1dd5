/*
 * Keeps typed references to the views of the comment_reply_head layout. These include the avatar,
 * nickname, level and VIP icons, the like, reply and share controls, the content text, a
 * nine-image grid, and an embedded CommentDetailsAppBinding for the app card. The static inflate
 * overloads go to ViewDataBinding.inflateInternal with R.layout.comment_reply_head, and the bind
 * overloads go to ViewDataBinding.bind with that id. The versions without a component supply
 * DataBindingUtil.getDefaultComponent(). The views and the nested binding arrive through the
 * single constructor, which stores them without checks.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentReplyHeadBinding extends ViewDataBinding {
  /**
   * A nested binding for the app card, whose download button, icon and text views are reached
   * through it, for example as appDetails.downloadButton.
   */
  @NonNull
  public final CommentDetailsAppBinding appDetails;

  @NonNull
  public final CommentAssNineGridView nineGridView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nicknameText;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ShineButton likeButton;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView floorText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CircleImageView avatarCircle;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RotateTextView rotateText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView scoreText;

  /**
   * Arguments are matched by position only, so swapping two ImageView or two TextView arguments
   * would still compile but bind the wrong views.
   */
  public CommentReplyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentDetailsAppBinding appDetails, CommentAssNineGridView nineGridView,
      ImageView avatarImage, RelativeLayout headerLayout, TextView nicknameText, View divider,
      ImageView levelImage, ImageView vipImage, TextView dateText, ShineButton likeButton,
      ImageView replyIcon, TextView replyCount, ImageView shareIcon, TextView shareCount,
      ImageView moreIcon, TextView contentText, TextView timeText, TextView floorText,
      LinearLayout footerLayout, CircleImageView avatarCircle, LinearLayout actionLayout,
      RotateTextView rotateText, TextView ratingText, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetails = appDetails;
    // Registers appDetails as contained in this binding, so a rebind requested by the app card is
    // routed through this binding.
    setContainedBinding(this.appDetails);
    this.nineGridView = nineGridView;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.nicknameText = nicknameText;
    this.divider = divider;
    this.levelImage = levelImage;
    this.vipImage = vipImage;
    this.dateText = dateText;
    this.likeButton = likeButton;
    this.replyIcon = replyIcon;
    this.replyCount = replyCount;
    this.shareIcon = shareIcon;
    this.shareCount = shareCount;
    this.moreIcon = moreIcon;
    this.contentText = contentText;
    this.timeText = timeText;
    this.floorText = floorText;
    this.footerLayout = footerLayout;
    this.avatarCircle = avatarCircle;
    this.actionLayout = actionLayout;
    this.rotateText = rotateText;
    this.ratingText = ratingText;
    this.scoreText = scoreText;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a comment_reply_head layout, since the component-taking
   * form casts the result to this type.
   */
  public static CommentReplyHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentReplyHeadBinding>inflateInternal(inflater, R.layout.comment_reply_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentReplyHeadBinding>inflateInternal(inflater, R.layout.comment_reply_head, null, false, component);
  }

  @Deprecated
  public static CommentReplyHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyHeadBinding)bind(component, view, R.layout.comment_reply_head);
  }
}
