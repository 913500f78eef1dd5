/*
 * Shows a dropdown menu of post, reply and comment actions under an anchor view and carries out
 * the item the user taps. A caller builds it with one of the presenter constructors and calls
 * initPopupWindow, which inflates and shows the menu. Only after that may it call the visibility
 * and state setters, because they write to the TextViews that initPopupWindow creates. Each tap
 * goes to one of four places: a presenter call, an activity started for a result, an EventBus
 * post, or the OnSharePageListener callback. Deletes first go through a confirmation dialog and
 * then delete(type), which picks the presenter method from mState.
 */
package com.pellanix.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.ui.AddPostActivity;
import com.pellanix.forum.ui.ChooseBoradActivity;
import com.pellanix.forum.ui.presenter.impl.CommentDetailPresenter;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.forum.find.ui.fragments.FindFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 具体帖子和帖子详情 删除弹出框
 */

public class DeletePopupWindow implements View.OnClickListener {
    /**
     * These codes arrive as the type in initPopupWindow and are replayed when the delete item is
     * tapped. 1001, 1002 and 1003 lead to a confirmed delete, while 1005 opens the report screen
     * instead.
     */
    public static final int KEY_DELETE_COMMENT_CODE = 1003;//删除评论
    public static final int KEY_DELETE_REPLY_CODE = 1002;//删除回复

    public static final int KEY_COMPLAINT_REPLY_CODE = 1005;//投诉评论、回复

    public static final int KEY_DELETE_POST_CODE =  1001;//删除帖子

    /**
     * These codes are stored in mEditorType and choose which screen or event the editor item
     * triggers in onClick.
     */
    public static final int KEY_EDITOR_POST_CODE = 2001;//修改帖子
    public static final int KEY_EDITOR_REPLY_CODE = 2002;//修改回复
    public static final int KEY_EDITOR_COMMENT_CODE = 2003;//修改评论


    /**
     * Only the TopicInfo constructor fills this field, and setSettingVisibility uses it to build
     * permission keys.
     */
    private String forumId;


    private CommentDetailPresenter mCommentPresenter;
    private TopicPresenterImpl mTopicPresenter;
    private TopicInfo mTopic;
    private Comment mComment;
    private ReplyComment mReplyComment;
    private Context mContext;
    private String mFid;
    private String mPostId;
    /**
     * A value of "0" selects the presenter's plain delete method, and any other value selects
     * operateQxDelete.
     */
    private String mState;
    private PopupWindow popupWindow;

    /**
     * These four fields hold the value to send on the next tap, which is the inverse of the
     * current flag, so each item works as a toggle.
     */
    private String mSettingGod;// 神贴标记
    private String mTopState;// 置顶标记
    private String mEssenceState;// 精华标记
    private String mSelectedState;// 精选标记

    private String mFormId;
    private String mFormName;

    private String title;
    private TextView mTvSettingGod; //设置神回帖
    private TextView mTvSettingShare;//分享
    private TextView mTvSettingTop; //设置置顶贴
    private TextView mTvSettingEssence;//设置精华贴
    private TextView mTvSettingSift; //设置精选贴
    private TextView mTvPostMigration;//帖子搬移
    private TextView mTvOperateDel;// 删除贴、评论、回复
    private TextView mTvSettingPage;//跳页
    private TextView mTvOperateEditor;//编辑
    /**
     * This field is posted on EventBus when a comment is edited, and it is separate from
     * mReplyComment, which is used for deleting.
     */
    private ReplyComment mReplyContent;
    private int mEditorType;

    private String mFlag;
    private String mBid;
    /**
     * The complaint status defaults to "2" until setComplaintParam replaces it.
     */
    private String mReportStatus = "2";
    /**
     * This is set by initPopupWindow and read when the delete item is tapped, so it decides
     * between delete and complaint.
     */
    private int deleteType;

    /**
     * This constructor is for a topic known only by id and board id. It leaves mTopic and forumId
     * unset.
     */
    public DeletePopupWindow(Context context, TopicPresenterImpl mTopicPresenter, String postId, String fId, String state) {
        mContext = context;
        this.mTopicPresenter = mTopicPresenter;
        mPostId = postId;
        mFid = fId;
        mState = state;
    }

    /**
     * This constructor takes the post id and board id from the topic, and it is the only one that
     * sets forumId for the permission checks.
     */
    public DeletePopupWindow(Context context, TopicPresenterImpl mTopicPresenter, TopicInfo topic, String state) {
        mContext = context;
        this.mTopicPresenter = mTopicPresenter;

        mTopic = topic;
        mPostId = topic.id;
        forumId = topic.b_forum_id;
        mState = state;
    }


    /**
     * The Comment stored here is the target of reply deletion (KEY_DELETE_REPLY_CODE) and of the
     * god-reply toggle.
     */
    public DeletePopupWindow(Context context, TopicPresenterImpl mTopicPresenter, Comment comment, String state) {
        mContext = context;
        this.mTopicPresenter = mTopicPresenter;
        mComment = comment;
        mState = state;
    }

    /**
     * The ReplyComment stored here is the target of comment deletion (KEY_DELETE_COMMENT_CODE),
     * which runs only through mCommentPresenter.
     */
    public DeletePopupWindow(Context context, CommentDetailPresenter mCommentPresenter, ReplyComment replyComment, String state) {
        mContext = context;
        this.mCommentPresenter = mCommentPresenter;
        mReplyComment = replyComment;
        mState = state;
    }

    /**
     * This constructor gives comment editing its board id, which is sent as the "fid" extra to
     * AddPostActivity.
     */
    public DeletePopupWindow(Context context, CommentDetailPresenter mCommentPresenter, String fId, String state) {
        mContext = context;
        this.mCommentPresenter = mCommentPresenter;
        mFid = fId;
        mState = state;
    }


    /**
     * This method builds the menu and shows it at once. All the setters below change views that
     * exist only after this call.
     */
    public void initPopupWindow(View view, int type) {
        deleteType = type;
        // The layout is inflated with a null root, so its root layout params are not applied. The
        // window size below decides the size instead.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.dz_popup_del_layout, null);//加载布局
        mTvSettingTop = (TextView) popupView.findViewById(R.id.tv_setting_top);
        mTvSettingTop.setOnClickListener(this);
        mTvSettingEssence = (TextView) popupView.findViewById(R.id.tv_setting_essence);
        mTvSettingEssence.setOnClickListener(this);
        mTvSettingSift = (TextView) popupView.findViewById(R.id.tv_setting_sift);
        mTvSettingSift.setOnClickListener(this);
        mTvSettingGod = (TextView) popupView.findViewById(R.id.tv_setting_god);
        mTvSettingGod.setOnClickListener(this);
        mTvPostMigration = (TextView) popupView.findViewById(R.id.tv_post_migration);
        mTvPostMigration.setOnClickListener(this);
        mTvOperateDel = (TextView) popupView.findViewById(R.id.tv_operate_del);
        mTvOperateDel.setOnClickListener(this);
        mTvOperateEditor = (TextView) popupView.findViewById(R.id.tv_operate_editor);
        mTvOperateEditor.setOnClickListener(this);
        mTvSettingShare = (TextView) popupView.findViewById(R.id.tv_setting_share);
        mTvSettingShare.setOnClickListener(this);
        mTvSettingPage = (TextView) popupView.findViewById(R.id.tv_setting_page);
        mTvSettingPage.setOnClickListener(this);
        //创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // While the window is showing, a Back key press closes it and the event is consumed.
        // Otherwise Back passes on to the activity.
        popupView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;

                }
            }
            return false;
        });
        //设置PopupWindow背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置触摸外部消失
        popupWindow.setOutsideTouchable(true);
        //设置触摸弹窗内部可点击
        popupWindow.setTouchable(true);
        //设置获取焦点
        popupWindow.setFocusable(true);
        // Returning false lets every touch go on to normal dispatch, so nothing is intercepted.
        popupWindow.setTouchInterceptor((view1, event) -> {
            return false;
        });
        //设置弹窗弹出位置
        popupWindow.showAsDropDown(view, -80, 0);
    }

    /**
     * 删除帖子、回复、评论
     *
     * @param type
     */
    private void delete(int type) {
        // Each delete code is routed by mState: "0" calls the ordinary delete method with the
        // state, and any other value calls operateQxDelete with the code.
        switch (type) {
            case KEY_DELETE_POST_CODE:
                if (mState.equals("0")) {
                    mTopicPresenter.deletePost(mPostId, mState);
                } else {
                    mTopicPresenter.operateQxDelete(KEY_DELETE_POST_CODE, mPostId);
                }
                break;
            case KEY_DELETE_REPLY_CODE:
                // Each constructor sets only one presenter, so exactly one of these two branches
                // applies to a given instance.
                if (mTopicPresenter != null) {
                    if (mState.equals("0")) {
                        mTopicPresenter.deleteReply(mComment, mState);
                    } else {
                        mTopicPresenter.operateQxDelete(KEY_DELETE_REPLY_CODE, mComment);
                    }

                } else if (mCommentPresenter != null) {
                    if (mState.equals("0")) {
                        mCommentPresenter.deleteReply(mComment, mState);
                    } else {
                        mCommentPresenter.operateQxDelete(KEY_DELETE_REPLY_CODE, mComment);
                    }

                }
                break;
            case KEY_DELETE_COMMENT_CODE:
                if (mState.equals("0")) {
                    mCommentPresenter.deleteComment(mReplyComment, mState);
                } else {
                    mCommentPresenter.operateQxDelete(KEY_DELETE_COMMENT_CODE, mReplyComment);
                }

                break;
            default:

                break;

        }

    }

    /**
     * 警告提示框
     *
     * @param type
     */
    private void showDialog(int type, String s) {

        // A complaint skips the confirmation and opens the report route through ARouter. It passes
        // mBid as "video_id" and mReportStatus as "state".
        if (type == KEY_COMPLAINT_REPLY_CODE) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", mBid);//视频id
            bundle.putString("state", mReportStatus);
            ARouter.getInstance().build("/activity/VideoReportingActivity").with(bundle).navigation();
        } else {

            // The dialog shows title as its message. Deletion runs only for the confirm value, so
            // Cancel just closes the dialog.
            BMDialogUtils.getDialogTwoBtn(mContext, s,
                    mContext.getResources().getString(com.torvenix.basecommonres.R.string.no),
                    mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                        // 3：点击确认按钮
                        if (which == 3) {
                            delete(type);
                        }

                    }).show();
        }


    }

    /**
     * Share and jump-page taps call mOnSharePageListener, so the listener must be set before this
     * menu is shown to users.
     */
    public void showPageShare() {
        mTvSettingShare.setVisibility(View.VISIBLE);
        mTvSettingPage.setVisibility(View.VISIBLE);
    }

    /**
     * This replaces the delete item's label (for example, with a complaint wording) and makes it
     * visible.
     */
    public void setMotionText(String msg) {
        mTvOperateDel.setText(msg);
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The bid and report status are sent to the report screen when deleteType is
     * KEY_COMPLAINT_REPLY_CODE.
     */
    public void setComplaintParam(String flag, String bid, String reportStatus) {
        mFlag = flag;
        mBid = bid;
        mReportStatus = reportStatus;
    }

    /**
     * This lets a caller reuse the popup for another reply by swapping the target after
     * construction.
     */
    public void setDelReplyInfo(Comment comment) {
        mComment = comment;
    }

    public void setDelCommentInfo(ReplyComment replyComment) {
        mReplyComment = replyComment;
    }

    // 根据版块权限显示删除、精华、精选、置顶、搬移操作
    public void setSettingVisibility() {
        // A null map means no permissions are known yet, so every item keeps the visibility set in
        // the layout.
        if (FindFragment.KEY_FORUM_PERMISSION == null){
            return;
        }
        for (Map.Entry entry : FindFragment.KEY_FORUM_PERMISSION.entrySet()) {
            if (entry.getKey().equals("4_1_" + forumId + "_3")) {
                mTvOperateDel.setVisibility(View.VISIBLE);
            };

            if (entry.getKey().equals("4_1_" + forumId + "_4")) {
                mTvSettingEssence.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_5")) {
                mTvSettingSift.setVisibility(View.VISIBLE);
            };
            if (entry.getKey().equals("4_1_" + forumId + "_6")){
                mTvSettingTop.setVisibility(View.VISIBLE);
            }
            if (entry.getKey().equals("4_1_" + forumId + "_8")){
                mTvPostMigration.setVisibility(View.VISIBLE);
            }
        }
    }


    // 设置投诉帖的
    public void setOperateDel() {
        // Visibility follows the static IsDel flag in LoginActivity and overrides any earlier call
        // that showed the delete item.
        if (LoginActivity.IsDel) {
            mTvOperateDel.setVisibility(View.VISIBLE);
        } else {
            mTvOperateDel.setVisibility(View.GONE);
        }
    }
    /**
     * This overload shows only the delete item and leaves the editor item and mEditorType
     * untouched.
     */
    public void setOperateEditor(){
        mTvOperateDel.setVisibility(View.VISIBLE);
    }


    /**
     * The board id and name set here are sent as extras when a post is edited or moved.
     */
    public void setOperateEditor(int editorType,String formId, String formName){
        mEditorType = editorType;
        mFormId = formId;
        mFormName  = formName;
        mTvOperateEditor.setVisibility(View.VISIBLE);
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    public void setOperateEditor(int editorType){
        mEditorType = editorType;
        mTvOperateEditor.setVisibility(View.VISIBLE);
        mTvOperateDel.setVisibility(View.VISIBLE);
    }

    // 置顶贴、精华贴、精选贴
    public void setPostState(String topFlag, String essenceFlag, String siftFlag, String fid, String formName) {
        // A flag of "1" means the state is currently on, so the value to send becomes "0" and the
        // label offers to cancel. Any other flag, including null, sends "1". For example, topFlag
        // "1" with essenceFlag "0" gives mTopState "0" and mEssenceState "1".
        if ("1".equals(topFlag)) {
            mTopState = "0";
            mTvSettingTop.setText("取消置顶帖");
        } else {
            mTopState = "1";
            mTvSettingTop.setText("设置置顶帖");
        }

        if ("1".equals(essenceFlag)) {
            mEssenceState = "0";
            mTvSettingEssence.setText("取消精华贴");
        } else {
            mEssenceState = "1";
            mTvSettingEssence.setText("设置精华贴");
        }

        if ("1".equals(siftFlag)) {
            mSelectedState = "0";
            mTvSettingSift.setText("取消精选帖");
        } else {
            mSelectedState = "1";
            mTvSettingSift.setText("设置精选帖");
        }
        mFormId = fid;
        mFormName = formName;
    }

    // 神贴 :状态值 1： 代表该贴被设置为神贴；0，代表该贴未被设置为神贴
    public void setHotState(String hotFlag) {
        // This call also sets the delete item's visibility from IsDel, so calling it after
        // setSettingVisibility can hide a delete item that the permission map had shown.
        if (LoginActivity.IsGod){
            mTvSettingGod.setVisibility(View.VISIBLE);
        }else {
            mTvSettingGod.setVisibility(View.GONE);
        }
        if(LoginActivity.IsDel){
            mTvOperateDel.setVisibility(View.VISIBLE);
        }else {
            mTvOperateDel.setVisibility(View.GONE);
        }

        // The value is inverted as in setPostState: "1" stores "0" to remove the god-reply mark,
        // and anything else stores "1".
        if ("1".equals(hotFlag)) {
            mSettingGod = "0";
            mTvSettingGod.setText("取消神回帖");
        } else {
            mSettingGod = "1";
            mTvSettingGod.setText("设置神回帖");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Every item branch closes the popup. For delete, the popup closes before the confirmation
        // dialog appears.
        switch (v.getId()) {
            case R.id.tv_setting_sift:
                mTopicPresenter.setSelectAuditPost(mPostId, mSelectedState);
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_essence:
                mTopicPresenter.setEssencePost(mPostId, mEssenceState);
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_top:
                mTopicPresenter.setTopAuditPost(mPostId, mTopState);
                popupWindow.dismiss();
                break;
            case R.id.tv_post_migration:
                // The board chooser is started for result with request code 1004, so mContext must
                // be an Activity.
                intent = new Intent(mContext, ChooseBoradActivity.class);
                intent.putExtra("postId", mPostId);
                intent.putExtra("forumId", mFormId);
                intent.putExtra("forumName", mFormName);
                intent.putExtra("jumpType", 1101);
                ((Activity) mContext).startActivityForResult(intent, 1004);
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_god:
                if (mTopicPresenter != null) {
                    // The target is mComment.id, so a Comment must have been given through the
                    // constructor or setDelReplyInfo.
                    mTopicPresenter.setHotAuditReply(mComment.id, mSettingGod);
                } else if (mCommentPresenter != null) {
                    mCommentPresenter.setHotAuditReply(mComment.id, mSettingGod);
                }

                popupWindow.dismiss();
                break;
            case R.id.tv_operate_del:
                TCAgent.onEvent(mContext, "社区-帖子详情页", "投诉");
                popupWindow.dismiss();
                showDialog(deleteType, title);
                break;
            case R.id.tv_setting_share:
                TCAgent.onEvent(mContext, "社区-帖子详情页", "分享");
                mOnSharePageListener.showShareOperation();
                popupWindow.dismiss();
                break;
            case R.id.tv_setting_page:
                TCAgent.onEvent(mContext, "社区-帖子详情页", "跳页");
                mOnSharePageListener.showPageOperation();
                popupWindow.dismiss();
                break;
            case R.id.tv_operate_editor:
                // Editing a post opens the real-name check screen with the topic and board, using
                // request code 4003.
                if (mEditorType == KEY_EDITOR_POST_CODE){
                    intent= new Intent(mContext, RealAuthenticationPostDialog.class);
                    intent.putExtra("moduleCode","community_real_name_type");
                    intent.putExtra("topic",mTopic);
                    intent.putExtra("forumId",mFormId);
                    intent.putExtra("forumName",mFormName);
                    ((Activity)mContext).startActivityForResult(intent,4003);
                }else if (mEditorType == KEY_EDITOR_REPLY_CODE){
                    intent = new Intent(mContext, AddPostActivity.class);
                    intent.putExtra("fid", mFid);// 版块Id
                    intent.putExtra("comment",mComment);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }else if (mEditorType == KEY_EDITOR_COMMENT_CODE){
                    EventBus.getDefault().post(mReplyContent);
                }
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    public void setReplyContent(ReplyComment replyComment) {
        mReplyContent = replyComment;
    }


    public interface OnSharePageListener {
        void showShareOperation();
        void showPageOperation();
    }

    private OnSharePageListener mOnSharePageListener;

    public void setmOnSharePageListener(OnSharePageListener onSharePageListener) {
        mOnSharePageListener = onSharePageListener;
    }
}
