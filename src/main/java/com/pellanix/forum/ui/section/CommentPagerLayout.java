/*
 * Builds the header of one comment's detail page: floor, author and avatar with frame, badges,
 * rich content, upvote control, ascending/descending sort tabs, a reward button and a
 * delete/moderation button. bindComment fills the views from a CommentInfo and keeps the comment
 * for the click handlers; several handlers act through the CommentPresenter, so setSourceInfo or
 * the four-argument constructor must supply it first. Each bind carries the previous comment's
 * vote state into the new data, so a local toggle survives a refresh. The sort tabs report "asc"
 * or "desc" to a PairListener.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.widget.RichContent;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.FrameImage;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import app.forum.callbacks.PairListener;
import forum.presenter2.CommentPresenter;
import app.forum.bbcode.AuditPopup;
import app.forum.bbcode.PostOperatePopup;
import app.view.rx.binding.ViewClicks;
import app.common.basic.helper.utils.ImageLoader;
import app.util.ImageLoader2;
import app.util.PreferenceHelper;
import app.common.util.TimeUtils;
import app.common.util.FrameDecorator;
import app.common.basic.config.AppConfig;

public class CommentPagerLayout extends LinearLayout {
    public Context hostContext;
    public TextView positionText;
    public TextView replierNameText;
    public TextView topicNameText;
    public TextView ownerMarkText;
    public TextView replyTimeText;
    public TextView ipAddressText;
    public TextView replierCountText;
    public RichContent contentView;
    public FrameLayout voteDigUpLayout;
    public ImageView voteDigUpIcon;
    public TextView voteDigUpCountText;
    public TextView positiveOrderText;
    public TextView reverseOrderText;
    public LinearLayout boardBadgeLayout;
    public CircleImageView headPortraitImage;
    public ImageView headFrameImage;
    public ImageView deleteImage;
    public RelativeLayout headInfoContainer;
    public ImageView rewardImage;
    public LinearLayout bindAppContainer;
    /**
     * Receives ("asc" or "desc", label) when the user switches sort tabs. It is called without a
     * null check, so it must be set before the tabs are tapped.
     */
    public PairListener sortModeListener;
    public String sortOrder;
    public String sourceTag;
    public Comment comment;
    public CommentPresenter voteListener;

    /**
     * Set on each bind; it decides whether tapping the bound-app container opens the topic or
     * calls detach on the presenter.
     */
    public boolean isTopicPage;
    public boolean isAudited;

    public CommentPagerLayout(Context context) {
        super(context);
        // The default "asc" matches positiveOrderText starting as the selected tab in
        // initListeners; every constructor sets it before initViews.
        sortOrder = "asc";
        hostContext = context;
        initViews();
    }

    public CommentPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sortOrder = "asc";
        hostContext = context;
        initViews();
    }

    public CommentPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sortOrder = "asc";
        hostContext = context;
        initViews();
    }

    /**
     * The only constructor that also supplies the tag and presenter; callers using the others must
     * call setSourceInfo before vote or delete clicks.
     */
    public CommentPagerLayout(Context context, final String sourceTag, CommentPresenter voteDigUpUseCase) {
        super(context);
        sortOrder = "asc";
        hostContext = context;
        this.sourceTag = sourceTag;
        voteListener = voteDigUpUseCase;
        initViews();
    }

    public void setOnSortModeListener(PairListener listener) {
        sortModeListener = listener;
    }

    public void setReplierCount(String count) {
        // Wraps the count in the label's parentheses, so a count of "12" is shown as the label
        // followed by (12).
        replierCountText.setText("全部回复(" + count + ")");
    }

    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_comment_head, this);
        rewardImage = findViewById(R.id.iv_reward);
        headInfoContainer = findViewById(R.id.rl_head_info_container);
        boardBadgeLayout = findViewById(R.id.iv_board_touxian);
        ownerMarkText = findViewById(R.id.owner_mark);
        topicNameText = findViewById(R.id.topic_name);
        replierNameText = findViewById(R.id.replier_name);
        positionText = findViewById(R.id.position);
        replyTimeText = findViewById(R.id.replier_reply_time);
        ipAddressText = findViewById(R.id.tv_ip_address);
        contentView = findViewById(R.id.comment_user_content);
        replierCountText = findViewById(R.id.comment_replier_count);
        voteDigUpLayout = findViewById(R.id.vote_dig_up);
        voteDigUpIcon = findViewById(R.id.vote_dig_up_icon);
        positiveOrderText = findViewById(R.id.positive_order);
        reverseOrderText = findViewById(R.id.reverse_order);
        headPortraitImage = findViewById(R.id.head_portrait);
        voteDigUpCountText = findViewById(R.id.vote_dig_up_count);
        bindAppContainer = findViewById(R.id.bind_app_container);
        deleteImage = findViewById(R.id.iv_del_comment);
        headFrameImage = findViewById(R.id.iv_head_frame);

        // The reward switch preference is read once at inflation, so a later change to it only
        // appears in newly created headers.
        if (PreferenceHelper.INSTANCE.getBoolean2("reward_switch")) {
            rewardImage.setVisibility(View.VISIBLE);
        } else {
            rewardImage.setVisibility(View.GONE);
        }

        initListeners();
    }

    @SuppressLint("CheckResult")
    private void initListeners() {
        positiveOrderText.setSelected(true);
        reverseOrderText.setSelected(false);

        bindAppContainer.setOnClickListener((View view) -> {
            if (isTopicPage) {
                Intent intent = new Intent(hostContext, TopicActivity.class);
                intent.putExtra("topicId", comment.b_post_id);
                hostContext.startActivity(intent);
            } else {
                voteListener.detach();
            }
        });


        // Each tab ignores taps while already selected, then flips both selections, stores the
        // order and notifies the listener; the three-second throttle drops rapid repeat taps.
        ViewClicks.clicks(positiveOrderText)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe((Object v) -> {
                    if (!positiveOrderText.isSelected()) {
                        positiveOrderText.setSelected(true);
                        reverseOrderText.setSelected(false);
                        sortOrder = "asc";
                        sortModeListener.onSelected("asc", "正序");
                    }
                });

        ViewClicks.clicks(reverseOrderText)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe((Object v) -> {
                    if (!reverseOrderText.isSelected()) {
                        positiveOrderText.setSelected(false);
                        reverseOrderText.setSelected(true);
                        sortOrder = "desc";
                        sortModeListener.onSelected("desc", "倒序");
                    }
                });

        // A zero-second window lets every click through. The toggle is applied to the view and the
        // comment before the presenter call, so the screen updates without waiting for a server
        // reply.
        ViewClicks.clicks(voteDigUpLayout)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe((Object v) -> {
                    String voteStatus;
                    // Any state other than "0" counts as upvoted, so the tap removes the vote. For
                    // example, state "0" with 4 votes becomes "1" with 5, and tapping again
                    // returns to "0" with 4.
                    if (comment.upvote_state.equals("0")) {
                        comment.upvote_num++;
                        voteDigUpIcon.setImageResource(R.drawable.ic_thumb_checked);
                        voteStatus = "1";
                    } else {
                        comment.upvote_num--;
                        voteStatus = "0";
                        voteDigUpIcon.setImageResource(R.drawable.ic_thumb_uncheck);
                    }

                    // A count of zero or below leaves the text empty instead of showing "0".
                    if (comment.upvote_num > 0) {
                        voteDigUpCountText.setText("" + comment.upvote_num);
                    } else {
                        voteDigUpCountText.setText("");
                    }

                    // Storing the new state makes the next tap take the opposite branch.
                    comment.upvote_state = voteStatus;
                    voteListener.praiseComment(comment.id, voteStatus);
                });

        //打赏 - 实名认证
        ViewClicks.clicks(rewardImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    // Starts the real-name authentication screen for result with request code
                    // 3003. Nothing happens when the context is destroyed or is not an Activity.
                    if (!ImageLoader.instance.isContextDestroyed(hostContext)) {
                        Intent intent = new Intent(hostContext, RealAuthenticationNewDialog.class);
                        intent.putExtra("moduleCode", "reward_real_name_type");
                        if (hostContext instanceof Activity) {
                            ((Activity) hostContext).startActivityForResult(
                                    intent,
                                    3003
                            );
                        }
                    }
                });

        // Opens the author's user page with the comment's user id, so it depends on a comment
        // having been bound first.
        ViewClicks.clicks(headInfoContainer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(s -> hostContext.startActivity(new Intent(hostContext, ForumUserActivity.class).putExtra("byUserId", comment.syvimex_user_id)));
    }

    public void setSourceInfo(String sourceTag, CommentPresenter voteListener) {
        this.sourceTag = sourceTag;
        this.voteListener = voteListener;
    }

    public void bindComment(CommentInfo commentInfo, boolean isTopicPage) {
        this.isTopicPage = isTopicPage;
        // The previously bound comment's vote state and count replace the incoming values. This
        // keeps a local upvote toggle after a re-bind, while the first bind, with comment still
        // null, keeps the server values.
        if (comment != null && comment.upvote_state != null) {
            commentInfo.data.upvote_state = comment.upvote_state;
        }
        if (comment != null) {
            commentInfo.data.upvote_num = comment.upvote_num;
        }
        comment = commentInfo.data;

        if ( comment != null){
            // Comments in audit state "1" or "4" count as audited; this choice decides both who
            // sees the delete icon and which popup it opens.
            isAudited =  "1".equals(commentInfo.data.audit_state) || "4".equals(commentInfo.data.audit_state);


            positionText.setText(commentInfo.data.floor + "楼");
            topicNameText.setText(commentInfo.data.b_post_name);
            replierNameText.setText(commentInfo.data.user_nick);

            // The owner mark is visible only for user_state "1"; an empty or different state hides
            // it.
            if(!TextUtils.isEmpty(commentInfo.data.user_state) ){
                if (TextUtils.equals(commentInfo.data.user_state,"1")) {
                    ownerMarkText.setVisibility(VISIBLE);
                } else {
                    ownerMarkText.setVisibility(GONE);
                }
            }else
            {
                ownerMarkText.setVisibility(GONE);
            }

            // An empty create_time leaves replyTimeText untouched, so it keeps whatever it showed
            // before.
            if(!TextUtils.isEmpty(commentInfo.data.create_time)){
                replyTimeText.setText(TimeUtils.formatRelativeTime(commentInfo.data.create_time));
            }


            if (TextUtils.isEmpty(commentInfo.data.ip_location)) {
                ipAddressText.setVisibility(GONE);
            } else {
                ipAddressText.setText(String.format(hostContext.getString(R.string.ip_address), commentInfo.data.ip_location));
                ipAddressText.setVisibility(VISIBLE);
            }


            // 富文本解析
            contentView.setContent(
                    hostContext,
                    commentInfo.data.comment_user_content,
                    commentInfo.data.list_b_img,
                    null,
                    commentInfo.data.list_b_app
            );
            ImageLoader2.INSTANCE.loadImage(hostContext, commentInfo.data.new_head_url, headPortraitImage, R.drawable.bm_default_icon);

            FrameImage headFrame = commentInfo.data.user_head_frame;
            // Without a frame URL the frame becomes INVISIBLE rather than GONE, so it still keeps
            // its space in the avatar area; -1 is passed as the placeholder resource.
            if (headFrame != null && !TextUtils.isEmpty(headFrame.url)) {
                ImageLoader2.INSTANCE.loadImage(hostContext , commentInfo.data.user_head_frame.url , headFrameImage ,  -1);

                headFrameImage.setVisibility(VISIBLE);
            } else {
                headFrameImage.setVisibility(INVISIBLE);
            }

            // The decorator is built only for its effect on boardBadgeLayout; the instance itself
            // is not kept.
            new FrameDecorator(hostContext, commentInfo.data, boardBadgeLayout);

            // The delete icon shows for full or board managers, and for audit managers only on
            // audited comments.
            if (AppConfig.canManageAll || AppConfig.canManageForum || (AppConfig.canManageAudited && isAudited )) {
                deleteImage.setVisibility(VISIBLE);
            } else {
                deleteImage.setVisibility(GONE);
            }

            deleteImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Audited comments open the audit popup with "2". Other comments open the
                    // operate popup with "1" and request code 1002, which then gets the comment,
                    // its hot-label state and the delete confirmation text.
                    if(isAudited){
                        AuditPopup popup = new AuditPopup(hostContext , voteListener ,comment.id ,"2");
                        popup.showPopup(deleteImage);
                    }else {
                        PostOperatePopup operatePopup = new PostOperatePopup(hostContext, voteListener, comment.id, "1");
                        operatePopup.showOperatePopup(deleteImage, 1002);
                        operatePopup.refreshVisibility();
                        operatePopup.setComment(comment);
                        operatePopup.updateGodLabel(commentInfo.data.hot_state);
                        operatePopup.setReason(hostContext.getString(R.string.dz_comment_confirm_del));

                    }

                }
            });

            // Only state "1" shows the checked thumb, matching the value the vote handler stores
            // after an upvote.
            if (comment.upvote_state.equals("1")) {
                voteDigUpIcon.setImageResource(R.drawable.ic_thumb_checked);
            } else {
                voteDigUpIcon.setImageResource(R.drawable.ic_thumb_uncheck);
            }

            if (commentInfo.data.upvote_num > 0) {
                voteDigUpCountText.setText("" + commentInfo.data.upvote_num);
            } else {
                voteDigUpCountText.setText("");
            }
        }
    }

    /**
     * Forwards app details to the rich content view so bound-app entries can be updated after the
     * comment is shown.
     */
    public void bindAppInfo(AppInfo appInfo) {
        contentView.updateAppInfo(appInfo);
    }
}
