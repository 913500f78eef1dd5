/*
 * Connects one reply row to CommentReplierAdapter.ItemViewHolder through Butter Knife's optional
 * lookups, then releases it in unbind. An optional lookup leaves its field null when the id is
 * missing from the source view. bindItem calls methods on each of these fields without a null
 * check, so the reply layout must contain every id. unbind clears the nine fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class CommentReplierAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public CommentReplierAdapter.ItemViewHolder target;

  @UiThread
  public CommentReplierAdapter$ItemViewHolder_ViewBinding(CommentReplierAdapter.ItemViewHolder target,
                                                          View source) {
    this.target = target;

    // Each call passes the row view, the id, a label naming the field, and the class the view is
    // cast to.
    target.user_nick = Utils.findOptionalViewAsType(source, R.id.user_nick, "field 'user_nick'", TextView.class);
    target.create_time = Utils.findOptionalViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.reply_comments_content = Utils.findOptionalViewAsType(source, R.id.reply_comments_content, "field 'reply_comments_content'", RichContent.class);
    target.head_portrait = Utils.findOptionalViewAsType(source, R.id.head_portrait, "field 'head_portrait'", CircleImageView.class);
    target.iv_reward = Utils.findOptionalViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    // The badge container id iv_board_touxian fills iv_touxian, and it is a LinearLayout rather
    // than an ImageView.
    target.iv_touxian = Utils.findOptionalViewAsType(source, R.id.iv_board_touxian, "field 'iv_touxian'", LinearLayout.class);
    target.mIvDelRepleComment = Utils.findOptionalViewAsType(source, R.id.iv_del_reply_comment, "field 'mIvDelRepleComment'", ImageView.class);
    target.mIvDelComplaintReply = Utils.findOptionalViewAsType(source, R.id.iv_del_complaint_reply, "field 'mIvDelComplaintReply'", ImageView.class);
    target.mIvHeaFrame = Utils.findOptionalViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the view fields are cleared, so a repeated call fails at the
    // check above it.
    CommentReplierAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_nick = null;
    target.create_time = null;
    target.reply_comments_content = null;
    target.head_portrait = null;
    target.iv_reward = null;
    target.iv_touxian = null;
    target.mIvDelRepleComment = null;
    target.mIvDelComplaintReply = null;
    target.mIvHeaFrame = null;
  }
}
