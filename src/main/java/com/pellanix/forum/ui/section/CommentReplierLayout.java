/*
 * Shows one reply under a forum comment as a row. setAdapterData fills the nickname, relative
 * time, IP location, avatar, head frame and rich content from a ReplyComment, then rebinds the
 * reward, delete, complaint, profile and comment-back handlers. Each handler reads the reply that
 * was bound, so a recycled row acts on whichever reply it was given last. initViews runs in every
 * constructor and must finish before setAdapterData, which uses the looked-up views. The presenter
 * reaches the popups as host, and only the two-argument constructor sets it.
 */
package com.pellanix.forum.ui.section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.lib.base.AppConfig;
import app.common.util.FrameDecorator;
import app.common.util.TimeUtils;
import app.common.lib.utils.loader.ContextUtils;
import app.common.lib.utils.loader.ImageLoader;
import forum.presenter2.CommentPresenter;
import app.forum.bbcode.AuditPopup;
import app.forum.bbcode.PostOperatePopup;

public class CommentReplierLayout extends LinearLayout {

    public Context context;
    /**
     * Null when the view is built through either AttributeSet constructor; it is passed as is to
     * AuditPopup and PostOperatePopup.
     */
    public CommentPresenter host;

    public ReplyComment replyComment;

    public RelativeLayout headContainer;
    public TextView userNickView, createTimeView, ipAddressView;
    public TextView rewardView, commentView;
    public RichContent contentView;

    public CircleImageView headPortrait;
    public ImageView headFrameView;
    public ImageView deleteReplyView;
    public ImageView deleteComplaintView;
    public LinearLayout medalContainer;
    /**
     * Never assigned in this class, so it stays false unless a caller sets it. It decides which
     * popup the delete button opens.
     */
    public boolean isAuthenticated;

    public CommentReplierLayout(Context context, CommentPresenter presenter) {
        super(context);
        this.context = context;
        this.host = presenter;
        initViews();
    }

    public CommentReplierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommentReplierLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Calling this again for a recycled row overwrites every text, visibility and listener set by
     * the previous call. Fields are read from replyComment without a null check on it.
     */
    public void setAdapterData(ReplyComment replyComment) {
        this.replyComment = replyComment;
        // When by_type is "2" and by_user_nick is set, the text becomes the literal reply prefix,
        // a grey @nick in font markup, a colon and the reply. For example, nick "amy" and text
        // "ok" yield the prefix followed by <font color=#909090>@amy</font>:ok. Without a nick it
        // falls back to the plain text.
        if ("2".equals(replyComment.by_type)) {//回复回复
            if (TextUtils.isEmpty(replyComment.by_user_nick)) {
                contentView.setContent(context, replyComment.reply_comments_content, replyComment.list_b_img,null ,replyComment.list_b_app);
            } else {
                String content2 = "回复<font color=" + "#909090" + ">@" + replyComment.by_user_nick + "</font>:" + replyComment.reply_comments_content;
                contentView.setContent(context, content2, replyComment.list_b_img,null ,replyComment.list_b_app);
            }
        } else {//直接回复
            contentView.setContent(context, replyComment.reply_comments_content, replyComment.list_b_img,null ,replyComment.list_b_app);
        }
        userNickView.setText(replyComment.user_nick);
        String createTime = replyComment.create_time;
        // Without a time the view is cleared, so a recycled row does not show the previous
        // reply's time.
        if (createTime != null && !TextUtils.isEmpty(createTime)) {
            createTimeView.setText(TimeUtils.formatRelativeTime(replyComment.create_time));
        } else {
            createTimeView.setText("");
        }
        // GONE rather than INVISIBLE, so an empty location takes no space. Otherwise the location
        // is inserted into the ip_address format string.
        if (TextUtils.isEmpty(replyComment.ip_location)) {
            ipAddressView.setVisibility(GONE);
        } else {
            ipAddressView.setText(String.format(context.getString(R.string.ip_address), replyComment.ip_location));
            ipAddressView.setVisibility(VISIBLE);
        }
        // bm_default_icon is passed as the fallback image for the avatar.
        ImageLoader.instance.loadHeadPortrait(context, replyComment.new_head_url, headPortrait, R.drawable.bm_default_icon);
        // INVISIBLE, unlike GONE, keeps the frame's layout space when no frame URL is present.
        if (replyComment.user_head_frame != null && !TextUtils.isEmpty(replyComment.user_head_frame.url)) {
            ImageLoader.instance.loadHeadFrame(context, replyComment.user_head_frame.url, headFrameView);
            headFrameView.setVisibility(VISIBLE);
        } else {
            headFrameView.setVisibility(INVISIBLE);
        }
        // Only the constructor runs; the instance is not stored.
        new FrameDecorator(context, replyComment, medalContainer);
        // A global flag, not a per-reply value, decides whether the delete button appears.
        if (AppConfig.showDeleteReply) {
            deleteReplyView.setVisibility(VISIBLE);
        } else {
            deleteReplyView.setVisibility(GONE);
        }
        // Listeners are set anew on every bind, replacing the ones from the previous reply. This
        // one returns early if the context is destroyed. It starts the real-name screen only when
        // the context is an Activity, so the result comes back to that Activity's onActivityResult
        // with code 3004.
        rewardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextUtils.isContextDestroyed(context)) {
                    return;
                }
                Intent intent = new Intent(context, RealAuthenticationNewDialog.class);
                intent.putExtra("moduleCode", "reward_real_name_type");
                intent.putExtra("reply_comment", replyComment);
                if (context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, 3004);
                }
            }
        });
        deleteReplyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isAuthenticated is true, the audit popup gets only the reply id and "3".
                // Otherwise the operate popup gets the whole reply, is shown with code 1003 and is
                // then given the delete-confirmation reason.
                if (isAuthenticated) {
                    new AuditPopup(context, host, CommentReplierLayout.this.replyComment.id, "3")
                            .showPopup(deleteReplyView);
                } else {
                    PostOperatePopup operatePopup =
                            new PostOperatePopup(context, host, CommentReplierLayout.this.replyComment, "1");
                    operatePopup.showOperatePopup(deleteReplyView, 1003);
                    operatePopup.refreshVisibility();
                    operatePopup.updateDeleteVisibility();
                    operatePopup.setReason(context.getString(R.string.dz_comment_confirm_del));
                }
            }
        });
        deleteComplaintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PostOperatePopup operatePopup = new PostOperatePopup(context, host, replyComment.id, "0");
                // A null or non-"1" user_state opens the popup in complaint mode: code 1005, a
                // complaint label and configureOperate("2", id, "5"). Only "1" opens delete mode,
                // with code 1003 and operate type 2003, and the reply is set as both pending and
                // current.
                if (replyComment.user_state == null || !replyComment.user_state.equals("1")) {
                    operatePopup.showOperatePopup(deleteComplaintView, 1005);
                    operatePopup.setDeleteLabel("投诉");
                    operatePopup.configureOperate("2", replyComment.id, "5");
                } else {
                    operatePopup.showOperatePopup(deleteComplaintView, 1003);
                    operatePopup.setReason(context.getString(R.string.dz_comment_confirm_del));
                    operatePopup.setOperateType(2003);
                    operatePopup.setPendingReply(replyComment);
                    operatePopup.setReplyComment(CommentReplierLayout.this.replyComment);
                }
            }
        });
        headContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the replier's profile, passing syvimex_user_id as byUserId.
                final Intent intent = new Intent(context, ForumUserActivity.class);
                intent.putExtra("byUserId", replyComment.syvimex_user_id);
                context.startActivity(intent);
            }
        });

        // Opens the reply-to-replier screen, prefilled with state "2", the parent comment id, an
        // empty reply id and the replier's id and nick. Nothing happens unless the context is a
        // FragmentActivity, and the result returns with code 4008.
        commentView.setOnClickListener(v -> {
            if (context != null && context instanceof FragmentActivity) {
                Intent intent = new Intent(context, RealAuthenticationPostDialog.class);
                intent.putExtra("moduleCode", "community_real_name_type");
                intent.putExtra("b_reply_comments_id", "");
                intent.putExtra("b_comment_id", this.replyComment.b_comment_id);
                intent.putExtra("state", "2");
                intent.putExtra("by_user_id", this.replyComment.syvimex_user_id);
                intent.putExtra("by_user_nick", this.replyComment.user_nick);
                ((FragmentActivity) context).startActivityForResult(intent, 4008);

            }
        });
    }



    /**
     * Inflating with this as root attaches the layout's children to this view, and findViewById
     * then searches them. The casts assume the layout's ids map to these view types.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_replier_comments, this);
        headContainer = (RelativeLayout) findViewById(R.id.rl_head_info_container);
        userNickView = (TextView) findViewById(R.id.user_nick);
        createTimeView = (TextView) findViewById(R.id.create_time);
        ipAddressView = (TextView) findViewById(R.id.tv_ip_address);
        contentView = (RichContent) findViewById(R.id.reply_comments_content);
        headPortrait = (CircleImageView) findViewById(R.id.head_portrait);
        rewardView = (TextView) findViewById(R.id.tv_reward);
        medalContainer = (LinearLayout) findViewById(R.id.iv_board_touxian);
        deleteReplyView = (ImageView) findViewById(R.id.iv_del_reply_comment);
        deleteComplaintView = (ImageView) findViewById(R.id.iv_del_complaint_reply);
        headFrameView = (ImageView) findViewById(R.id.iv_head_frame);
        commentView = findViewById(R.id.tv_comment);
    }

    /**
     * Forwards to the rich content view and leaves the row's other views unchanged.
     */
    public void showAppInfo(AppInfo appInfo) {
        contentView.updateAppInfo(appInfo);
    }
    
    private void showReplyDialog() {
        if (context == null || !(context instanceof FragmentActivity)) {
            return;
        }
    
        FragmentActivity activity = (FragmentActivity)context;
        ReplyCommentDialogFragment replyCommentDialogFragment = new ReplyCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_reply_comments_id", "");
        bundle.putString("b_comment_id", replyComment.b_comment_id);
        bundle.putString("state", "2");
        bundle.putString("by_user_id", replyComment.syvimex_user_id);
        bundle.putString("by_user_nick", replyComment.user_nick);
        replyCommentDialogFragment.setArguments(bundle);
        activity
                .getSupportFragmentManager()
                .beginTransaction()
                .add(replyCommentDialogFragment, "reply_comment_comment")
                .commitAllowingStateLoss();

    }
}
