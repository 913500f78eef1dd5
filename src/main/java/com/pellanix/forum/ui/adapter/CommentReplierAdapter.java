/*
 * Shows the replies to a comment as a paged list, one dz_layout_comment_replier row for each
 * ReplyComment. Each ItemViewHolder gets its views from Butter Knife. bindItem fills in the
 * nickname, relative time, avatar, head frame and title badges, and shows the delete button only
 * when deleting_permissions is "1". It then sets click listeners that open the reward screen or a
 * PostOperatePopup wired to the CommentPresenter callback. When the last row is bound, the holder
 * is posted on the default EventBus.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.util.FrameDecorator;
import app.common.util.TimeUtils;
import app.util.ImageLoader2;
import forum.presenter2.CommentPresenter;
import app.forum.bbcode.PostOperatePopup;

import com.pellanix.forum.ui.RewardDialogActivity;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

//                    回复评论列表                    //
public class CommentReplierAdapter extends PageRecyclerViewAdapter<ReplyComment, PageViewHolder> {

  public final Context context;
  public CommentPresenter callback;
  /**
   * Holds the comment of the row bound most recently. Its value changes as rows scroll into view.
   */
  public ReplyComment lastComment;

  //回复评论布局
  public CommentReplierAdapter(Context context, CommentPresenter callback) {
    super(R.layout.dz_layout_comment_replier);
    this.context = context;
    this.callback = callback;
  }

  @Override
  public PageViewHolder createViewHolder(View convertView, int viewType) {
    return new ItemViewHolder(convertView);
  }

  @Override
  public void bindItem(PageViewHolder holder,
                       final ReplyComment comment,
                       int position,
                       int postIndex) {
    // Stores the comment being bound. The delete listeners below use the comment of their own row,
    // not this shared field.
    lastComment = comment;
    final CommentReplierAdapter.ItemViewHolder itemHolder = (CommentReplierAdapter.ItemViewHolder) holder;
    //评论内容

    itemHolder.reply_comments_content.setContent(context, comment.reply_comments_content, comment.list_b_img, null, null);
    itemHolder.user_nick.setText(comment.user_nick);
    //时间
    if (comment.create_time != null && !TextUtils.isEmpty(comment.create_time)) {
      // A missing or empty create_time gives blank text, so a recycled row never keeps the
      // previous comment's time.
      itemHolder.create_time.setText(TimeUtils.formatRelativeTime(comment.create_time));
    } else {
      itemHolder.create_time.setText("");
    }
    //头像
    ImageLoader2.loadImageWithPlaceholder(context, comment.new_head_url, itemHolder.head_portrait, R.drawable.bm_default_icon);
    //头像边框
    if (comment.user_head_frame != null && !TextUtils.isEmpty(comment.user_head_frame.url)) {
      ImageLoader2.loadImage(context, comment.user_head_frame.url, itemHolder.mIvHeaFrame);
      itemHolder.mIvHeaFrame.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the row keeps the frame's space even when there is no
      // frame.
      itemHolder.mIvHeaFrame.setVisibility(View.INVISIBLE);
    }

    new FrameDecorator(context, comment.list_title_img, itemHolder.iv_touxian);

    //删除权限
    if (lastComment != null && lastComment.deleting_permissions != null && "1".equals(lastComment.deleting_permissions)) {
      itemHolder.mIvDelRepleComment.setVisibility(View.VISIBLE);
    } else {
      itemHolder.mIvDelRepleComment.setVisibility(View.GONE);
    }
    //赏
    itemHolder.iv_reward.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, RewardDialogActivity.class);
        //传递数据
        Bundle bundle = new Bundle();
        bundle.putString("b_foreign_id", comment.id);
        bundle.putString("reward_type", "3");
        bundle.putString("user_state", comment.user_state);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });
    //删除评论
    itemHolder.mIvDelRepleComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Built from the comment of this row.
        PostOperatePopup operatePopup = new PostOperatePopup(context, callback, comment, "1");
        operatePopup.showOperatePopup(itemHolder.mIvDelRepleComment, 1003);
        operatePopup.setReason(context.getString(R.string.dz_comment_confirm_del));
      }
    });
    //删除投诉回复评论
    itemHolder.mIvDelComplaintReply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // user_state "1" leads to a delete confirmation with operate type 2003 and this reply
        // attached. Any other value, including null, leads to a popup labelled "投诉" with video
        // info "2", the comment id and "5".
        PostOperatePopup popup = new PostOperatePopup(context, callback, comment.id, "0");
        if (comment.user_state != null && comment.user_state.equals("1")) {
          popup.showOperatePopup(itemHolder.mIvDelComplaintReply, 1003);
          popup.setReason(context.getString(R.string.dz_comment_confirm_del));
          popup.setOperateType(2003);
          popup.setPendingReply(comment);
          popup.setReplyComment(comment);
        } else {
          popup.showOperatePopup(itemHolder.mIvDelComplaintReply, 1005);
          popup.setDeleteLabel("投诉");
          popup.setVideoInfo("2", comment.id, "5");
        }
      }
    });
    //分页
    int itemCount = getItemCount();
    if (position + 1 == itemCount) {
      EventBus.getDefault().post(holder);
    }
  }

  public class ItemViewHolder extends PageViewHolder {
    @BindView(R.id.user_nick)
    public TextView user_nick;
    @BindView(R.id.create_time)
    public TextView create_time;
    @BindView(R.id.reply_comments_content)
    public RichContent reply_comments_content;
    @BindView(R.id.head_portrait)
    public CircleImageView head_portrait;
    @BindView(R.id.iv_reward)
    public ImageView iv_reward;
    @BindView(R.id.iv_board_touxian)
    public LinearLayout iv_touxian;
    @BindView(R.id.iv_del_reply_comment)
    public ImageView mIvDelRepleComment;
    @BindView(R.id.iv_del_complaint_reply)
    public ImageView mIvDelComplaintReply;
    @BindView(R.id.iv_head_frame)
    public ImageView mIvHeaFrame;

    public ItemViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields when the holder is created, before bindItem reads them. The
      // Unbinder it returns is not kept, so unbind is never called for this holder.
      ButterKnife.bind(this, itemView);
    }
  }
}
