/*
 * Drives a comment detail screen: the request methods show the view's loading state, send one
 * SyvimexForumService request with the stored context, and pass the callback result to a matching
 * CommentDetailView method. Beyond the context, the view and the fid given at construction, the
 * presenter holds no state; results go straight from each callback to the view. Reply lists, the
 * comment itself, upvotes, new replies, deleting replies and comments, and audit and moderation
 * actions each have their own request and view hook. initialized does nothing, so the owning
 * screen must call these methods itself.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.torvenix.pellanix.util.StringUtils;

public class CommentDetailPresenter implements Presenter {
    private Context context;
    private CommentDetailView forumListView;
    private String fid;

    /**
     * Only stores the collaborators; no request is sent until one of the methods below is called.
     */
    public CommentDetailPresenter(String fid,Context context, CommentDetailView forumListView) {
        this.fid = fid;
        this.context = context;
        this.forumListView = forumListView;
    }

    /**
     * Loads one page of replies under a comment. page_start is final because both callbacks read
     * it again to tell a first page from a later one, and pageSize goes to the service unchanged.
     */
    public void getReplyCommentList(final String fid, final String tid, final String cid, final int page_start, int pageSize) {
        forumListView.showLoading("");
        SyvimexForumService.getReplyCommentList(fid, tid, cid, page_start, pageSize, context, new RequestCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo replyCommentInfo) {
                // Any non-null data is passed on as it is; only a null response or null data
                // reaches the empty branch.
                if (replyCommentInfo != null && replyCommentInfo.data != null ) {
                    forumListView.showReplyCommentList(replyCommentInfo);
                } else {
                    // A start of 0 means the first page came back empty, so the first message is
                    // shown; any other start, such as 20, gets the second message for a later
                    // page.
                    if (page_start == 0) {
                        forumListView.showEmpty("回复评论数目为空");
                    }else {
                        forumListView.showEmpty("我也是有底线的");
                    }
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // A failed request is shown the same way as an empty result, split by first page
                // or later page, and never reaches showError.
                if (page_start == 0) {
                    forumListView.showEmpty("回复评论数目为空");
                }else {
                    forumListView.showEmpty("我也是有底线的");
                }
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 获得评论详情
     */
    public void getCommentDetail(String commentId) {
        // Fetches one comment by id. Null data shows the empty state, while a failed request calls
        // showError instead, so the view can tell the two cases apart.
        forumListView.showLoading("");

        SyvimexForumService.getCommentDetail(commentId, context, new RequestCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo commentInfo) {
                if (commentInfo != null && commentInfo.data != null) {
                    forumListView.showComment(commentInfo);
                }else {
                    forumListView.showEmpty("暂无数据信息");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                forumListView.showError("数据加载失败");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 评论点赞功能
     * @param cid 帖子详情的固定Id
     * @param tid 帖子编号
     */
    public void upvoteComment(final String cid, final String tid) {
        forumListView.showLoading("");
        // Sends the upvote for cid and tid. On failure only a toast appears, and hideLoading is
        // the only view method called.
        SyvimexForumService.upvote(cid, tid,context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null response skips showMsgInfo, but the loader is still hidden.
                if(msgInfo!=null) forumListView.showMsgInfo(msgInfo);
                forumListView.hideLoading();
            }
            @Override
            public void onFailure(String message) {
                BMToast.showSingleToast(context, "评论点赞失败~");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Closing the screen is left to the view's activityFinish.
     */
    public void finish() {
        forumListView.activityFinish();
    }

    public void addReplyComment(String cid, String tid, String b_message, String fid, String fupid) {
        // Null or empty text is rejected with a toast before showLoading runs, so nothing on this
        // path needs hiding.
        if (TextUtils.isEmpty(b_message)) {
            BMToast.showSingleToast(context, "写点内容再发送吧~");
            return;
        }
        // The text goes through replaceLineBlanks and then stringTokenizer, and only the result is
        // sent, not b_message itself.
        String message = StringUtils.stringTokenizer(StringUtils.replaceLineBlanks(b_message));
        forumListView.showLoading("");
        SyvimexForumService.addReplyComment(cid,tid,message,fid,fupid,"",context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null){
                    // State 1 counts as accepted: the server message is toasted and postSuccess
                    // lets the view react. Any other state sends the server message to
                    // showCommentFailure.
                    if (msgInfo.state==1){
                        BMToast.showSingleToast(context, msgInfo.msg);
                        forumListView.postSuccess();
                    }else {
                        forumListView.showCommentFailure(msgInfo.msg);
                    }
                }else {
                    BMToast.showSingleToast(context, "发送失败,请重试");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                BMToast.showSingleToast(context, "发送失败,请重试");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Moderation delete of a reply by comments.id, with operateType passed on unchanged. comments
     * must be non-null, because its id is read before the request. The same object comes back with
     * the result so the view knows which item to update.
     */
    public void operateQxDelete(final int operateType, final ReplyComment comments) {
        forumListView.showLoading("");
        // On success only a non-null response reaches showDeleteResult; failure toasts the
        // service's own message.
        SyvimexForumService.operateQxDelete(operateType, comments.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if(msgInfo!=null){
                    forumListView.showDeleteResult(comments,msgInfo);
                }
            }

            @Override
            public void onFailure(String message) {
                BMToast.showSingleToast(context, message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Deletes a reply by its id and sends sendValue with it. It handles results the same way as
     * the ReplyComment overload of operateQxDelete.
     */
    public void deleteComment(final ReplyComment comments, String sendValue) {
        forumListView.showLoading("");
        SyvimexForumService.deleteComment(comments.id,sendValue,context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null){
                    forumListView.showDeleteResult(comments,msgInfo);
                }
            }

            @Override
            public void onFailure(String message) {
                BMToast.showSingleToast(context, message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Overload for a Comment instead of a ReplyComment. Results go to showDeleteReply, and a
     * failure message goes to showEmpty instead of a toast.
     */
    public void operateQxDelete(final int operateType, final Comment b_comment) {
        forumListView.showLoading("");
        SyvimexForumService.operateQxDelete(operateType, b_comment.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if(msgInfo!=null){
                    forumListView.showDeleteReply(msgInfo,b_comment);
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showEmpty(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Deletes a Comment by id with sendValue. Results and failures are handled as in the Comment
     * overload of operateQxDelete.
     */
    public void deleteReply(final Comment b_comment, final String sendValue) {
        forumListView.showLoading("");
        SyvimexForumService.deleteReply(b_comment.id, sendValue, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo !=null){
                    forumListView.showDeleteReply(msgInfo,b_comment);
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showEmpty(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 设置执行操作的对象
     */
    public void setHotAuditReply(String aid, String reason) {
        forumListView.showLoading("");
        SyvimexForumService.setHotAuditReply(aid,reason,context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // msgInfo is passed without a null check, and the success path does not hide the loader.
                forumListView.showHotAuditReply(msgInfo);
            }

            @Override
            public void onFailure(String message) {
                // A failure toasts the message and closes the loading state.
                BMToast.showSingleToast(context, message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Asks for the speech state of the user data_uid. msgInfo goes to showUserSpeechState whether
     * it is null or not.
     */
    public void getUserSpeechState(String data_uid) {
        forumListView.showLoading("");
        SyvimexForumService.getUserSpeechState(data_uid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                forumListView.showUserSpeechState(msgInfo);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // The failure path shows the error and closes the loader.
                forumListView.showError(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Submits refuse_content for the given user and comment id. On failure the loader is hidden
     * and no message is shown.
     */
    public void setCheckContent(String refuse_uid, String refuse_comment_id, String refuse_content) {
        forumListView.showLoading("");
        SyvimexForumService.setCheckContent(refuse_uid, refuse_comment_id, refuse_content, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                forumListView.showCheckContent(msgInfo);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Fetches audit counts for flag. Unlike the other calls here, this service call takes no
     * context, and the AuditBean goes to showAuditNum as received.
     */
    public void getCheckNum(String flag) {
        forumListView.showLoading("");

        SyvimexForumService.getCheckNum(flag, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean auditBean) {
                forumListView.showAuditNum(auditBean);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Required by Presenter. Loading starts only through the explicit methods above.
     */
    @Override
    public void initialized() {

    }
}
