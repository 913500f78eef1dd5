/*
 * Builds and shows an action menu for a post, comment or reply, and routes each tapped row to a
 * presenter, an activity, an EventBus post or an outside listener. A constructor picks the target
 * and either a PostPresenter2 (callback) or a CommentPresenter (fallbackCallback).
 * showOperatePopup then inflates the layout and binds every button field, so the label and
 * visibility setters only work after it has run. onClick dismisses the popup after each row. The
 * delete row continues through handleAction and dispatchOperate, keyed by the position given to
 * showOperatePopup.
 */
package app.forum.bbcode;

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
import com.pellanix.forum.ui.AddPostActivity;
import com.pellanix.forum.ui.ChooseBoradActivity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.cache.UserPermissionCache;
import core.base.common.support.AppConfig;
import app.dialog.DialogFactory;
import app.util.StatisticsUtils;
import forum.presenter2.CommentPresenter;
import forum.presenter2.PostPresenter2;

public class PostOperatePopup implements View.OnClickListener {
    public Context context;
    public PopupWindow popupWindow;
    public PostPresenter2 callback;
    public CommentPresenter fallbackCallback;
    /**
     * Compared with "0" in dispatchOperate to choose between the two presenter calls for each
     * target; equals is called on it, so it must not be null when delete is confirmed.
     */
    public String operateMode;

    public String forumId, forumName;
    /**
     * Holds the code that handleAction and dispatchOperate compare against the REQUEST_ constants;
     * a value matching none of them makes a confirmed delete do nothing.
     */
    public int position;
    /**
     * Only the TopicInfo constructor sets this; refreshVisibility builds its permission keys from
     * it.
     */
    public String boardId;

    public String postId;
    public String fid;

    public Comment comment;
    /**
     * pendingReply is the object posted to EventBus for OPERATE_EVENT, while replyComment is the
     * target of the reply branch in dispatchOperate.
     */
    public ReplyComment replyComment, pendingReply;
    /**
     * Codes compared with position: the three delete codes select a case in dispatchOperate, and
     * REQUEST_REPORT opens the video report screen instead of a confirmation dialog.
     */
    public static final int REQUEST_DELETE_POST = 1001;
    public static final int REQUEST_DELETE_COMMENT = 1002, REQUEST_DELETE_REPLY = 1003;
    public static final int REQUEST_REPORT = 1005;
    /**
     * operateType values that decide what the editor row does in onClick; any other value makes
     * that row only dismiss the popup.
     */
    public static final int OPERATE_REAL_NAME = 2001;
    public static final int OPERATE_EDIT = 2002;
    public static final int OPERATE_EVENT = 2003;
    public TextView godButton;
    public TextView editorButton;
    public int operateType;
    public TextView topButton, essenceButton, siftButton, migrationButton, deleteButton, shareButton, pageButton;
    /**
     * The first four hold the value to send on tap, always the opposite of the current state: "0"
     * when the state is "1", otherwise "1". reason is the message of the delete confirmation
     * dialog.
     */
    public String topValue, essenceValue, siftValue, godValue, reason;

    /**
     * videoState starts as "2" unless setVideoInfo overrides it; together with videoId it fills
     * the report bundle when position is REQUEST_REPORT.
     */
    public String videoId, videoCover, videoState = "2";
    public TopicInfo topic;

    public PostOperatePopup(Context context, PostPresenter2 postPresenter, TopicInfo topic, String operateMode) {
        this.context = context;
        this.callback = postPresenter;
        this.topic = topic;
        // Reads topic.id and topic.b_forum_id immediately, so topic must not be null; this is the
        // only constructor that sets boardId and topic.
        this.postId = topic.id;
        this.boardId = topic.b_forum_id;
        this.operateMode = operateMode;
    }

    public PostOperatePopup(Context context, PostPresenter2 postPresenter, String postId, String fid, String operateMode) {
        this.context = context;
        this.callback = postPresenter;
        this.postId = postId;
        this.fid = fid;
        this.operateMode = operateMode;
    }

    public PostOperatePopup(Context context, CommentPresenter postPresenter, String fid, String operateMode) {
        this.context = context;
        this.fallbackCallback = postPresenter;
        this.fid = fid;
        this.operateMode = operateMode;
    }

    /**
     * Like every button setter here, this needs showOperatePopup to have run first, because
     * deleteButton is null until then.
     */
    public void setDeleteLabel(String deleteTxt) {
        deleteButton.setText(deleteTxt);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public PostOperatePopup(Context context, PostPresenter2 commentPresenter, Comment comment, String operateMode) {
        this.context = context;
        this.callback = commentPresenter;
        this.comment = comment;
        this.operateMode = operateMode;
    }

    public void setPendingReply(ReplyComment reply) {
        this.pendingReply = reply;
    }

    /**
     * Visibility follows the global AppConfig.deletePermission flag, not the per-board permissions
     * used by refreshVisibility.
     */
    public void updateDeleteVisibility() {
        if (AppConfig.deletePermission) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }


    public PostOperatePopup(Context context, CommentPresenter replyPresenter, ReplyComment replyComment, String operateMode) {
        this.context = context;
        this.fallbackCallback = replyPresenter;
        this.replyComment = replyComment;
        this.operateMode = operateMode;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setReplyComment(ReplyComment replyComment) {
        this.replyComment = replyComment;
    }


    /**
     * Both operate setters show the editor and delete rows; which flow the editor row then opens
     * depends on the stored operateType.
     */
    public void setOperateType(int operateType) {
        this.operateType = operateType;
        editorButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void configureOperate(int operateType, String forumId, String forumName) {
        this.operateType = operateType;
        this.forumId = forumId;
        this.forumName = forumName;
        editorButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }


    /**
     * godValue is what the god row sends when tapped. State "1" sends "0" and shows the cancel
     * label; any other state, null included, sends "1" and shows the set label.
     */
    public void updateGodLabel(String godState) {
        if (AppConfig.godReplyEnabled) {
            godButton.setVisibility(View.VISIBLE);
        } else {
            godButton.setVisibility(View.GONE);
        }
        if (AppConfig.deletePermission) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        if ("1".equals(godState)) {
            godValue = "0";
            godButton.setText("取消神回帖");
        } else {
            godValue = "1";
            godButton.setText("设置神回帖");
        }
    }

    /**
     * Applies the same inversion to each flag. For example, postTop "1" makes topValue "0" with
     * the cancel-top label, while postTop "0" or null makes it "1" with the set-top label.
     */
    public void updateTopAndSiftLabels(String postTop, String essence, String postSift, String forumId, String forumName) {
        this.forumId = forumId;
        this.forumName = forumName;

        if ("1".equals(postTop)) {
            topValue = "0";
            topButton.setText("取消置顶帖");
        } else {
            topValue = "1";
            topButton.setText("设置置顶帖");
        }

        if ("1".equals(essence)) {
            essenceValue = "0";
            essenceButton.setText("取消精华贴");
        } else {
            essenceValue = "1";
            essenceButton.setText("设置精华贴");
        }

        if ("1".equals(postSift)) {
            siftValue = "0";
            siftButton.setText("取消精选帖");
        } else {
            siftValue = "1";
            siftButton.setText("设置精选帖");
        }
    }


    public void setVideoInfo(String imgurl, String videocode, String state) {
        this.videoCover = imgurl;
        this.videoId = videocode;
        this.videoState = state;
    }

    /**
     * 举报原因
     *
     * @param reason 举报原因
     */
    public void setReason(String reason) {
        this.reason = reason;
    }


    /**
     * Each call inflates a fresh layout and reassigns every button field and popupWindow. Labels
     * or visibility set on an earlier popup therefore do not carry over, and the setters must be
     * called after this method.
     */
    public void showOperatePopup(View location, int position) {
        this.position = position;

        View content = LayoutInflater.from(context).inflate(R.layout.dz_popup_del_layout, null);
        topButton = (TextView) content.findViewById(R.id.tv_setting_top);
        topButton.setOnClickListener(this);

        essenceButton = (TextView) content.findViewById(R.id.tv_setting_essence);
        essenceButton.setOnClickListener(this);

        siftButton = (TextView) content.findViewById(R.id.tv_setting_sift);
        siftButton.setOnClickListener(this);

        godButton = (TextView) content.findViewById(R.id.tv_setting_god);
        godButton.setOnClickListener(this);

        migrationButton = (TextView) content.findViewById(R.id.tv_post_migration);
        migrationButton.setOnClickListener(this);

        deleteButton = (TextView) content.findViewById(R.id.tv_operate_del);
        deleteButton.setOnClickListener(this);

        editorButton = (TextView) content.findViewById(R.id.tv_operate_editor);
        editorButton.setOnClickListener(this);

        shareButton = (TextView) content.findViewById(R.id.tv_setting_share);
        shareButton.setOnClickListener(this);

        pageButton = (TextView) content.findViewById(R.id.tv_setting_page);
        pageButton.setOnClickListener(this);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Consumes only the back key-down, and only while the popup is showing; other key events
        // pass on.
        content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && getPopupWindow(PostOperatePopup.this).isShowing()) {
                    getPopupWindow(PostOperatePopup.this).dismiss();
                    return true;

                }
                return false;
            }
        });
        //实例化一个ColorDrawable，且它是透明的
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置PopupWindow是否可触摸
        popupWindow.setTouchable(true);
        // setOutsideTouchable(true)触摸其他区域关闭PopupWindow
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow获取焦点
        popupWindow.setFocusable(true);
        //解决无法触摸关闭PopupWindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Anchors the menu under location, shifted 80 pixels to the left.
        popupWindow.showAsDropDown(location, -80, 0);
    }

    // 根据当前版块的管理权限显示对应的操作按钮
    public void refreshVisibility() {
        // With no permission map, the method returns and leaves every row as it was.
        if (UserPermissionCache.Companion.getPermissions() == null) {
            return;
        }
        // Only keys are compared. A row becomes visible when a key equals "4_1_" + boardId + a
        // fixed suffix (_3 delete, _4 essence, _5 sift, _6 top, _8 migration). Rows are never
        // hidden here, and a null boardId becomes the text "null" inside the key.
        for (Map.Entry entry : UserPermissionCache.Companion.getPermissions().entrySet()) {
            if (((String) entry.getKey()).equals("4_1_" + boardId + "_3")) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + boardId + "_4")) {
                essenceButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + boardId + "_5")) {
                siftButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + boardId + "_6")) {
                topButton.setVisibility(View.VISIBLE);
            }
            if (((String) entry.getKey()).equals("4_1_" + boardId + "_8")) {
                migrationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_setting_top) {
            // The top, essence and sift rows use callback without a null check, so they need a
            // PostPresenter2 constructor. Each sends the inverted value prepared by
            // updateTopAndSiftLabels.
            callback.cancelVote(postId, topValue);
            popupWindow.dismiss();

        } else if (id == R.id.tv_setting_essence) {
            callback.reportComment(postId, essenceValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_sift) {
            callback.submitVote(postId, siftValue);
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_god) {
            // The god row prefers callback and falls back to fallbackCallback. comment must be set
            // first, because its id is read on either path.
            if (callback != null) {
                callback.blockUser(comment.id, godValue);
            } else if (fallbackCallback != null) {
                fallbackCallback.reportComment(comment.id, godValue);
            }
            popupWindow.dismiss();
        } else  if (id == R.id.tv_post_migration) {
            // Opens board selection with the post and forum details and waits for a result under
            // request code 1004; the cast requires context to be an Activity.
            Intent intent = new Intent(context, ChooseBoradActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("forumId", forumId);
            intent.putExtra("forumName", forumName);
            intent.putExtra("jumpType", 1101);
            ((Activity) context).startActivityForResult(intent, 1004);
            popupWindow.dismiss();
        } else if (id == R.id.tv_operate_del) {
            StatisticsUtils.onEvent(context, "社区-帖子详情页", "投诉");
            // The popup closes before handleAction, so the confirmation dialog or report screen
            // opens with the menu already gone.
            popupWindow.dismiss();
            handleAction(position, reason);
        } else if (id == R.id.tv_operate_editor) {
            // The editor row branches on operateType: a real-name check with the topic and forum,
            // the post editor with fid and comment, or an EventBus post of pendingReply.
            if (operateType == OPERATE_REAL_NAME) {
                Intent intent = new Intent(context, RealAuthenticationPostDialog.class);
                intent.putExtra("moduleCode", "community_real_name_type");
                intent.putExtra("topic", topic);
                intent.putExtra("forumId", forumId);
                intent.putExtra("forumName", forumName);
                ((Activity) context).startActivityForResult(intent, 4003);
            } else if (operateType == OPERATE_EDIT) {
                Intent intent = new Intent(context, AddPostActivity.class);
                intent.putExtra("fid", fid);
                intent.putExtra("comment", comment);
                ((Activity) context).startActivityForResult(intent, 1);
            } else if (operateType == OPERATE_EVENT) {
                EventBus.getDefault().post(pendingReply);
            }
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_share) {
            StatisticsUtils.onEvent(context, "社区-帖子详情页", "分享");
            // pageListener is called without a null check, so setPageListener must run before the
            // share or page row can be tapped.
            pageListener.onShare();
            popupWindow.dismiss();
        } else if (id == R.id.tv_setting_page) {
            StatisticsUtils.onEvent(context, "社区-帖子详情页", "跳页");
            pageListener.onPage();
            popupWindow.dismiss();
        }
    }

    /**
     * 处理一些事件，比如跳转到举报页面
     */
    private void handleAction(int position, String reason) {
        // REQUEST_REPORT goes to the video report route with videoId and videoState; every other
        // position opens a confirmation dialog whose message is reason.
        if (position == REQUEST_REPORT) {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoId);
            bundle.putString("state", videoState);
            ARouter.getInstance().build("/braroRia/VideoReportingActivity").with(bundle).navigation();
        } else {
            DialogFactory.showCommonDialog(context, reason, context.getResources().getString(R.string.no), context.getResources().getString(R.string.confirm), ((dialog, which) -> {
                // Only a dialog result of 3 runs dispatchOperate; any other result does nothing
                // here.
                if (which == 3) {
                    dispatchOperate(position);
                }

            })).show();

        }
    }

    /**
     * Each delete target has two calls, chosen by operateMode: "0" picks the first, anything else
     * picks the second. Posts use callback, replies use fallbackCallback, and comments try
     * callback and then fallbackCallback. For example, position 1003 with operateMode "1" calls
     * fallbackCallback.deleteReply with replyComment.
     */
    private void dispatchOperate(int position) {
        switch (position) {
            case REQUEST_DELETE_POST:
                if (this.operateMode.equals("0")) {
                    callback.cancelFavorite(this.postId, this.operateMode);
                } else {
                    callback.deleteReply(REQUEST_DELETE_POST, this.postId);
                }
                break;
            case REQUEST_DELETE_COMMENT:
                if (callback != null) {
                    if (this.operateMode.equals("0")) {
                        callback.replyToComment(comment, this.operateMode);
                    } else {
                        callback.likeComment(REQUEST_DELETE_COMMENT, comment);
                    }
                } else if (fallbackCallback != null) {
                    if (this.operateMode.equals("0")) {
                        fallbackCallback.addReply(comment, this.operateMode);
                    } else {
                        fallbackCallback.deleteComment(REQUEST_DELETE_COMMENT, comment);
                    }
                }
                break;
            case REQUEST_DELETE_REPLY:
                if (this.operateMode.equals("0")) {
                    fallbackCallback.replyToReply(replyComment, this.operateMode);
                } else {
                    fallbackCallback.deleteReply(REQUEST_DELETE_REPLY, replyComment);
                }
                break;
        }
    }

    public void showDeleteButton() {
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Receives taps on the share and page rows; onClick calls it directly.
     */
    public interface OperateListener {
        void onShare();

        void onPage();
    }

    public OperateListener pageListener;

    public void setPageListener(OperateListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * This is the only method here that makes the share and page rows visible.
     */
    public void showShareAndPage() {
        shareButton.setVisibility(View.VISIBLE);
        pageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Static accessor that the back-key listener uses to reach the current popupWindow.
     */
    public static PopupWindow getPopupWindow(PostOperatePopup popupOperate) {
        return popupOperate.popupWindow;

    }

}
