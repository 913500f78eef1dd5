/*
 * Shows one reply in a topic thread: avatar and frame, nickname, floor, relative time, location,
 * rich body, upvote and comment counts, and nested replies built as plain TextViews. A constructor
 * inflates the item layout, caches its child views in public fields and wires the click handlers.
 * setAdapterData then fills those views from a Comment and must run before any click, because the
 * handlers read the comment field. Actions go through the presenter or open other activities and
 * popups, and the thread-level handlers first check TopicActivity's static flags for a deleted or
 * locked topic.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import forum.presenter2.PostPresenter2;
import app.forum.bbcode.AuditPopup;
import app.forum.bbcode.PostOperatePopup;
import com.jakewharton.rxbinding2.view.RxView;
import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.ImageLoader2;
import app.util.DisplayUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import core.base.common.support.AppConfig;
import app.common.util.TimeUtils;
import app.common.util.FrameDecorator;

public class ReplierLayout extends FrameLayout {

    /**
     * Set by setAdapterData and read at click time by every handler, so it always reflects the
     * last bound item; the vote handler also mutates its upvote fields directly.
     */
    public Comment comment;

    public LinearLayout replyContainer;

    public TextView moreReply;

    public FrameLayout moreReplyContainer;

    public CircleImageView headIcon;

    public TextView userNick;

    public TextView position;

    public TextView createTime;

    public TextView commentNum;

    public ImageView upvoteIcon;

    public TextView upvoteNum;

    public FrameLayout voteDigUp;

    public RichContent content;

    public FrameLayout reviewReply;

    public TextView ipAddress;

		public RelativeLayout headInfoContainer;
    public TextView mySign;

    /**
     * Assigned only by the three-argument constructor; the XML constructors leave it unset, so
     * callers using those must set this public field before binding or clicking.
     */
    public PostPresenter2 presenter;

    /**
     * Passed to AuditPopup and the complaint popup; like presenter, only the three-argument
     * constructor sets it.
     */
    public String topicId;

    public ImageView delCommentIcon;

    public ImageView delComplaintIcon;

    public FrameLayout itemLayout;

    public FrameLayout rewardContainer;
    public ImageView rewardIcon;
    public LinearLayout touxianBoard;
    public HorizontalScrollView scrollTouxian;

    public ImageView godReplyTitle;

    public ImageView headFrame;

    /**
     * True when the comment's audit_state matches either of two literals, one of which is "4"; it
     * only widens who sees the delete icon, for holders of audit permission.
     */
    public boolean pendingAudit;
    /**
     * The context given to the constructor, used to start activities, load images and read
     * strings; the reward handler checks it is not destroyed before launching.
     */
    public Context hostContext;

    @SuppressLint("CheckResult")
    private void bindClickListeners(){

        // Updates the UI optimistically before calling the server: state "0" counts as not yet
        // upvoted, and any other value is treated as upvoted. For example, state "0" with 4 votes
        // becomes 5, shows the checked thumb and sends "1"; state "1" with 1 vote becomes 0 and
        // shows an empty count.
        RxView.clicks(voteDigUp).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            String vote =  "";
            if ("0".equals(comment.upvote_state)) {
                comment.upvote_num++;
                upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
                vote = "1";
            } else {
                comment.upvote_num--;
                upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
                vote  = "0";
            }
            // A zero or negative count is shown as empty text, the same rule setAdapterData uses.
            if (comment.upvote_num> 0) {
                upvoteNum.setText(comment.upvote_num+"");
            } else {
                upvoteNum.setText("");
            }
            // The new state is stored back on the comment so the next tap toggles the other way.
            comment.upvote_state = vote;
            presenter.praiseComment(comment.id,vote);
        });

        RxView.clicks(reviewReply).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // The deleted check comes first, so a topic that is both deleted and locked shows the
            // deleted hint.
            if (TopicActivity.isDeletedFlagStatic) {
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_del_post_hint));
            } else if (TopicActivity.isLockedFlagStatic){
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_lock_post_hint));

            } else {
                presenter. markCommentRead("2", comment.id);
            }
        });

        // Opens the reward dialog for this comment, passing its id, reward type "2", the user's
        // state and a module code. The dialog only starts when the host is an Activity, so its
        // result comes back to that Activity's onActivityResult under request code 3002.
        rewardContainer.setOnClickListener(view ->{
            if (TopicActivity.isDeletedFlagStatic) {
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_del_post_hint));
            } else if (TopicActivity.isLockedFlagStatic) {
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_lock_reword_hint));
            }else if (!ImageLoader.isContextDestroyed(hostContext)) {
                Intent intent = new Intent(hostContext, RealAuthenticationNewDialog.class);
                intent.putExtra("b_foreign_id",comment.id);
                intent.putExtra("reward_type","2");
                intent.putExtra("user_state", comment.user_state);
                intent.putExtra("moduleCode","reward_real_name_type");
                if (hostContext instanceof Activity) {
                    ((Activity)hostContext).startActivityForResult(intent, 3002);
                }
            }
        });

        // Same flow as the review button: blocked on deleted or locked topics, otherwise marks the
        // comment read with type "2".
        moreReplyContainer.setOnClickListener( view ->{
            if (TopicActivity.isDeletedFlagStatic) {
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_del_post_hint));
            } else if (TopicActivity.isLockedFlagStatic){
                ToastUtils.showToast(getContext(),getContext().getString(R.string.dz_lock_post_hint));

            } else {
                presenter.markCommentRead("2", comment.id);
            }
        });

        // The avatar, nickname and head-info row all open the same profile screen, keyed by the
        // comment's user id under "byUserId".
        headIcon.setOnClickListener(v ->{
            if(this.comment != null){
                hostContext.startActivity(new Intent(hostContext, ForumUserActivity.class).putExtra("byUserId",this.comment.syvimex_user_id));
            }
        });
        userNick.setOnClickListener(v ->{
            if(this.comment != null){
                hostContext.startActivity(new Intent(hostContext, ForumUserActivity.class).putExtra("byUserId",this.comment.syvimex_user_id));
            }
        });
	      headInfoContainer.setOnClickListener(v -> {
		      if(this.comment != null){
			      hostContext.startActivity(new Intent(hostContext, ForumUserActivity.class).putExtra("byUserId",this.comment.syvimex_user_id));
		      }
	      });
    }

    private void initViews(){
        // Inflating with this as root attaches the layout to this FrameLayout, so the returned
        // view is this layout and the lookups below search its new children.
        View view = FrameLayout.inflate(getContext(), R.layout.dz_item_god_topic_replier,this);
	      headInfoContainer = view.findViewById(R.id.rl_head_info_container);
        userNick = view.findViewById(R.id.tv_user_nick);
        position = view.findViewById(R.id.position);
        createTime =view.findViewById(R.id.tv_create_time);
        commentNum = view.findViewById(R.id.tv_comment_num);
        mySign = view.findViewById(R.id.tv_replier_mysign);
        upvoteNum = view.findViewById(R.id.tv_upvote_num);
        content = view.findViewById(R.id.content);
        reviewReply = view.findViewById(R.id.review_reply);
        ipAddress = view.findViewById(R.id.tv_ip_address);
        voteDigUp = view.findViewById(R.id.vote_dig_up);
        rewardContainer = view.findViewById(R.id.fl_reward);
        replyContainer = view.findViewById(R.id.reply_container);
        itemLayout = view.findViewById(R.id.item_layout);
        moreReplyContainer = view.findViewById(R.id.more_reply_container);
        moreReply = view.findViewById(R.id.more_reply);
        headIcon = view.findViewById(R.id.tv_head_icon);
        upvoteIcon = view.findViewById(R.id.tv_upvote_num_icon);
        rewardIcon = view.findViewById(R.id.iv_reward);
        touxianBoard = view.findViewById(R.id.iv_board_touxian);
        delCommentIcon = view.findViewById(R.id.iv_del_comment);
        delComplaintIcon = view.findViewById(R.id.iv_del_complaint_comment);
        godReplyTitle = view.findViewById(R.id.iv_god_reply_title);
        headFrame = view.findViewById(R.id.iv_head_frame);
        scrollTouxian = view.findViewById(R.id.scroll_touxian);
        // the reward switch as MainPresenter keeps it from the server's configs
        if (DataPreferencesUtil.getBoolean("reward_switch")) {
            rewardContainer.setVisibility(VISIBLE);
        } else {
            rewardContainer.setVisibility(GONE);
        }
        // Must come after the lookups above, since the listeners attach to those fields.
        bindClickListeners();

    }

    public ReplierLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initViews();
    }

    public ReplierLayout(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initViews();
    }

    public ReplierLayout(Context context, String topicId, PostPresenter2 presenter) {
        super(context);
        this.hostContext = context;
        this.topicId = topicId;
        this.presenter = presenter;
        initViews();
      }

    @SuppressLint({""})
    public void setAdapterData(Comment comment){
        this.comment = comment;
        // Recomputed on every bind because it drives delCommentIcon's visibility further down.
        this.pendingAudit = "".equals(comment.audit_state) || "4".equals(comment.audit_state);
        // Counts of zero or less show as empty text instead of "0".
        if (this.comment.comment_num > 0)
            commentNum.setText(this.comment.comment_num + "");
        else
            commentNum.setText("");

        if (this.comment.upvote_num > 0)
            upvoteNum.setText(this.comment.upvote_num + "");
        else
            upvoteNum.setText("");

        String userState1 = comment.user_state;
        // The signature badge appears only when user_state is exactly "1"; a null, empty or other
        // value hides it.
        if (userState1!=null && !TextUtils.isEmpty(userState1)) {
            if (TextUtils.equals(comment.user_state, "1")) {
                mySign.setVisibility(VISIBLE);
            } else {
                mySign.setVisibility(GONE);
            }
        } else {
            mySign.setVisibility(GONE);
        }

        //用户标签
        new FrameDecorator(hostContext, this.comment, touxianBoard);

	    // Hidden by default and shown again below only when the comment has nested replies and
	    // more than two comments.
	    moreReplyContainer.setVisibility(View.GONE);
        this.content.setPresenter(presenter);
	      // The third argument is always null here; the body gets the comment text, its image list
	      // and its app list.
	      this.content.setContent(hostContext, this.comment.comment_user_content,this.comment.list_b_img,null
        , this.comment.list_b_app);

        position.setText(this.comment.floor + "");
        userNick.setText(this.comment.user_nick);
        // create_time is converted to a relative time string by TimeUtils; a missing value leaves
        // the field blank.
        if (this.comment.create_time != null &&
                !TextUtils.isEmpty(this.comment.create_time)) {

            String publishTime = TimeUtils.formatRelativeTime(this.comment.create_time);
            createTime.setText(publishTime);
        } else {
            createTime.setText("");
        }
        if (TextUtils.isEmpty(this.comment.ip_location)) {
            ipAddress.setVisibility(View.GONE);
        } else {
            // The location is inserted into the ip_address string resource, and the label is
            // hidden when there is no location.
            String strTest = String.format(hostContext.getString(R.string.ip_address), this.comment.ip_location);
            ipAddress.setText(strTest);
            ipAddress.setVisibility(View.VISIBLE);
        }
        ImageLoader2.loadWithPlaceholder(hostContext, this.comment.new_head_url, headIcon, R.drawable.bm_default_icon);
        //头像框
        if (this.comment.user_head_frame != null && !TextUtils.isEmpty(this.comment.user_head_frame.url)) {
            ImageLoader2.load(hostContext, this.comment.user_head_frame.url, headFrame);
            headFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the frame view keeps its layout space when there is
            // no frame URL.
            headFrame.setVisibility(View.INVISIBLE);
        }

        if (this.comment.list_b_reply_comments_size > 0) {
            // Clearing first matters because this view can be rebound with another comment;
            // without it the previous comment's reply rows would stay.
            replyContainer.removeAllViews();
            replyContainer.setVisibility(VISIBLE);

            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The "more" row shows the total comment_num, not the number of rows shown; e.g. 5
            // comments with 2 nested rows displays "5".
            if(this.comment.comment_num > 2){
                moreReplyContainer.setVisibility(VISIBLE);
                this.moreReply.setText("" + (this.comment.comment_num) + "");
            }else{
                moreReplyContainer.setVisibility(View.GONE);
            }

            // Each bottom margin is 8dp; the 12dp top margin is assigned when pos is 0.
            for (int pos = 0; pos < this.comment.list_b_reply_comments_size; pos++) {
                if(pos == 0) {
                    params.bottomMargin = DisplayUtils.INSTANCE.dpToPxValue(getContext(),8);
                    params.topMargin = DisplayUtils.INSTANCE.dpToPxValue(getContext(),12);
                }else{
                    params.bottomMargin = DisplayUtils.INSTANCE.dpToPxValue(getContext(),8);
                }
                TextView view = new TextView(hostContext);
                view.setTextIsSelectable(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                view.setLineSpacing(0,1);
                view.setTextColor(hostContext.getResources().getColor(R.color.primary_text));
                // Reply type "2" marks a reply to another reply: when by_user_nick is present the
                // row reads author, the reply word, the target's nickname, then the text, and
                // otherwise it falls back to the plain author-and-text form used for other types.
                if("2".equals(this.comment.list_b_reply_comments.get(pos).by_type)){
                    if(TextUtils.isEmpty(this.comment.list_b_reply_comments.get(pos).by_user_nick)){
                        view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>"
                                + this.comment.list_b_reply_comments.get(pos).user_nick
                                + " : </font>"
                                + this.comment.list_b_reply_comments.get(pos).reply_comments_content)));
                    }else{
                        view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>"
                                + this.comment.list_b_reply_comments.get(pos).user_nick
                                + " : </font>"
                                + "回复"
                                + "<font color = #909090>"
                                + this.comment.list_b_reply_comments.get(pos).by_user_nick
                                + " : </font>"
                                + this.comment.list_b_reply_comments.get(pos).reply_comments_content)));
                    }
                }else{
                    view.setText(stripUrlSpans(Html.fromHtml("<font color = #909090>"
                            + this.comment.list_b_reply_comments.get(pos).user_nick
                            + " : </font>"+this.comment.list_b_reply_comments.get(pos).reply_comments_content)));
                }
                // Every row goes through stripUrlSpans, so links in the reply HTML render as plain
                // text and are not clickable.
                replyContainer.addView(view,params);
                // A single reply gets no divider; otherwise a 0.5dp grey line follows every row,
                // including the last, so 3 replies add 3 rows and 3 dividers.
                if (this.comment.list_b_reply_comments_size != 1) {
                    View divideView = new View(getContext());
                    divideView.setBackgroundColor(Color.parseColor("#909090"));
                    int height = DisplayUtils.INSTANCE.dpToPxValue(getContext(), 0.5f);
                    LinearLayout.LayoutParams dividerParams
                            = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
                    replyContainer.addView(divideView,dividerParams);
                }
            }
        } else {
            replyContainer.setVisibility(GONE);
        }

        String upVoteState = comment.upvote_state;
        // Only "1" shows the checked thumb here, while the click handler treats only "0" as not
        // upvoted.
        if (upVoteState!=null && upVoteState.equals("1")) {
            upvoteIcon.setImageResource(R.drawable.ic_thumb_checked);
        } else {
            upvoteIcon.setImageResource(R.drawable.ic_thumb_uncheck);
        }

        String hotState = comment.hot_state;
        // A hot_state of "1" shows the featured-reply title image.
        if (hotState!=null && "1".equals(hotState)) {
            godReplyTitle.setVisibility(VISIBLE);
        } else {
            godReplyTitle.setVisibility(GONE);
        }

        // Delete or manage permission always shows the icon; audit permission shows it only for
        // comments counted as pending audit.
        if (AppConfig.deletePermission || AppConfig.managePermission || (AppConfig.auditPermission && pendingAudit)) {
            delCommentIcon.setVisibility(VISIBLE);
        } else {
            delCommentIcon.setVisibility(GONE);
        }

        // The listener is reassigned on each bind, but it reads this.comment when tapped, so it
        // always acts on the current comment.
        delCommentIcon.setOnClickListener(view -> {
            if (TopicActivity.isDeletedFlagStatic) {
                ToastUtils.showTip(getContext(),getContext().getString(R.string.dz_del_post_hint));
            } else if (TopicActivity.isLockedFlagStatic) {
                ToastUtils.showTip(getContext(),hostContext.getString(R.string.dz_post_lock_hint));
            } else {
                // When the whole topic is pending audit, the audit popup for the topic (type "2")
                // replaces the per-comment operations popup.
                if (TopicActivity.isPendingAuditStatic) {
                    AuditPopup showPopup = new AuditPopup(hostContext, presenter, this.topicId, "2");
                    showPopup.showPopup(delCommentIcon);
                } else {
                    // The comment popup is shown first with code 1002; its visibility, featured
                    // label and confirmation text are then set on the shown popup.
                    PostOperatePopup showPopup = new PostOperatePopup(hostContext, presenter,this.comment,"1" );
                    showPopup.showOperatePopup(delCommentIcon,1002);
                    showPopup.refreshVisibility();
                    showPopup.updateGodLabel(comment.hot_state);
                    showPopup.setReason(hostContext.getString(R.string.dz_comment_confirm_del));
                }
            }
        });

        // Unlike the other thread actions this checks only the deleted flag, so it still works on
        // a locked topic.
        delComplaintIcon.setOnClickListener(view -> {
            if (TopicActivity.isDeletedFlagStatic) {
                ToastUtils.showTip(getContext(),getContext().getString(R.string.dz_del_post_hint));
            } else {
                PostOperatePopup operatePopup = new PostOperatePopup(hostContext, presenter, this.comment.id,topicId, "0");
                String userState = this.comment.user_state;
                // A user_state of "1" gets the deletion flow (codes 1002 and 2002, with the
                // comment attached); any other state gets the 1005 popup configured through
                // setVideoInfo with the comment id.
                if (userState!=null && userState.equals("1")) {
                    operatePopup.showOperatePopup(delComplaintIcon, 1002);
                    operatePopup.setReason(hostContext.getString(R.string.dz_comment_confirm_del));
                    operatePopup.setOperateType(2002);
                    operatePopup.setComment(this.comment);
                } else {
                    operatePopup.showOperatePopup(delComplaintIcon, 1005);
                    operatePopup.setDeleteLabel("");
                    operatePopup.setVideoInfo("1", this.comment.id, "3");
                }
            }
        });

    }
    /**
     * Copies the spanned text into a SpannableStringBuilder and removes every URLSpan, keeping the
     * visible characters but dropping their link behavior; with no spans the copy is returned
     * unchanged.
     */
    private SpannableStringBuilder stripUrlSpans(Spanned string) {
        SpannableStringBuilder strippedString = new SpannableStringBuilder(string);
        URLSpan[] spans = strippedString.getSpans(0, string.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            for (URLSpan urlSpan : spans) {
                int urlSpanStart = strippedString.getSpanStart(urlSpan);
                int urlSpanEnd = strippedString.getSpanEnd(urlSpan);
                int urlSpanFlags = strippedString.getSpanFlags(urlSpan);
                strippedString.removeSpan(urlSpan);
            }
        }
        return strippedString;
    }

    /**
     * Forwards app details to the rich content view, which received the comment's app list in
     * setAdapterData.
     */
    public void bindAppInfo(AppInfo appInfo){
        content.updateAppInfo(appInfo);
    }
}
