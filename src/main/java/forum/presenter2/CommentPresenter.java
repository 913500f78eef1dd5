/*
 * Drives a CommentView through the forum's comment actions: loading comments and replies, posting,
 * praising, deleting, hiding, reporting and auditing. Each public method shows the view's spinner,
 * makes one ForumApi request with an anonymous ResultCallback, and routes the answer back to the
 * view, to a toast, or both. The presenter keeps only the view, the Context and a target id set at
 * construction, and no request state is shared between calls. load() does nothing, so the screen
 * must call the specific methods itself.
 */
package forum.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;

import app.common.util.StringUtils;
import app.forum.api.ForumApi;
import app.callback3.ResultCallback;
import app.util.ToastUtils;
import forum.presenter3.BasePresenter2;
import forum.view.CommentView;

/**
 * this is 评论主持
 */

public class CommentPresenter implements BasePresenter2 {

    CommentView view;
    Context context;
    String target;
    public CommentPresenter(String idTarget, Context context, CommentView view) {
        target = idTarget;
        this.context = context;
        this.view = view;

    }

    @Override
    public void load() {

    }

    /**
     * The spinner is hidden on success and on failure, where the view also gets the message.
     */
    public void loadInfo(String activityId) {
        getView().showLoading("");
        ForumApi.submitSpeechType(activityId, getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                getView().showCommentMessage(response);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                getView().showError(msg);
                getView().hideLoading();
            }
        });
    }
    /**
     * Fetches one page of replies under a comment. A page counts as loaded only when the response
     * and its data are non-null. Otherwise, and also on request failure, page 0 gets the
     * empty-replies hint and any later page gets the end-of-list hint, so paging past the last
     * page ends quietly rather than as an error.
     */
    public void loadReplies(String postBarId, String replyId, String commentId, int pageNo, int pageSize) {
        getView().showLoading("");
        ForumApi.getReplyComments(postBarId,replyId,commentId, pageNo, pageSize, context, new ResultCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo info) {
                if (info != null && info.data != null) {
                    getView().showReplyComment(info);
                } else {
                    if(pageNo == 0){
                        getView().showLikeMessage("回复评论数目为空");
                    }else{
                        getView().showLikeMessage("我也是有底线的");
                    }

                }
                getView().hideLoading();
            }
            @Override
            public void onFailure(String msg) {
                if(pageNo == 0){
                    getView().showLikeMessage("回复评论数目为空");
                }else {
                    getView().showLikeMessage("我也是有底线的");
                }
                getView().hideLoading();
            }
        });
    }
    /**
     * Loads comments for the given maxDate. A null response or null data gives a no-data hint,
     * while a request failure shows a fixed error text instead of the message it received.
     */
    public void loadComments(String maxDate) {
        getView().showLoading("");
        ForumApi.getCommentInfo(maxDate,getContext(), new ResultCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo info) {
                if (info != null&&info.data!=null) {
                    getView().showComment(info);
                } else {
                    getView().showLikeMessage("暂无数据信息");
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                getView().showError("数据加载失败");
                getView().hideLoading();
            }
        });
    }
    /**
     * Posts a reply with the given ids. Null or empty content is stopped with a toast before any
     * spinner or request starts, so that path needs no hideLoading.
     */
    public void sendComment(String targetId, String AwardTeam,String content, String commentId, String rePhonenum) {

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "写点内容再发送吧~");
            return;
        }
        // The text is passed through the two StringUtils helpers before sending; the emptiness
        // check above ran on the raw text.
        content = StringUtils.normalizeSpaces(content);
        content = StringUtils.compressBlankLines(content);
        getView().showLoading("");
        ForumApi.publishReply(targetId, AwardTeam, content, commentId,rePhonenum,null, getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo!=null) {
                    // State 1 means accepted: the server message is toasted and the input cleared.
                    // Any other state goes to showDelete with the server's message, and a null
                    // reply is handled like a failure.
                    if (msgInfo.state ==1) {
                        ToastUtils.showToast(getContext(),msgInfo.msg);
                        getView().clearComments();
                    } else {
                        getView().showDelete(msgInfo.msg);
                    }
                } else {
                    ToastUtils.showToast(getContext(),"发送失败,请重试");
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getContext(),"发送失败,请重试");
                getView().hideLoading();
            }
        });
    }
   /**
    * Sends a like for a comment via updateCommentNum; a null reply shows nothing but still hides
    * the spinner.
    */
   public void praiseComment(String idMsg, String commentId){
       getView().showLoading("");
       ForumApi.updateCommentNum(idMsg,commentId, getContext(), new ResultCallback<MsgInfo>() {
           @Override
           public void onSuccess(MsgInfo msgInfo) {
               if(msgInfo != null){
                   getView().showDeleteResult(msgInfo);
               }
               getView().hideLoading();
           }

           @Override
           public void onFailure(String msg) {
               ToastUtils.showToast(getContext(),"评论点赞失败~");
               getView().hideLoading();
           }
       });
    }
    /**
     * Unlike the presenters that null their view on detach, this keeps the reference and only asks
     * the view to show its empty state.
     */
    public void detach() {
        view.showEmptyView();
    }

    private CommentView getView() {
        return view;
    }
    private Context getContext() {
        return context;
    }
    /**
     * deleteReply and replyToReply both report through showReplyResult and pass the original
     * ReplyComment along with the reply. replyComment must be non-null, since its id is read
     * before the request is made.
     */
    public void deleteReply(int callType, ReplyComment replyComment) {
        getView().showLoading("");
        ForumApi.deleteContent(callType,replyComment.id,context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response!=null) {
                    getView().showReplyResult(replyComment, response);
                }
            }
            @Override
            public void onFailure(String msg) {
                //请求失败
                ToastUtils.showToast(getContext(),msg);
                getView().hideLoading();
            }
        });
    }
    public void replyToReply(ReplyComment replyComment, String reason) {
        getView().showLoading("");
        ForumApi.updateReplyState(replyComment.id,reason,context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response!=null) {
                    getView().showReplyResult(replyComment, response);
                }
            }
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getContext(),msg);
                getView().hideLoading();
            }
        });
    }
    /**
     * These are the Comment counterparts of deleteReply: the server reply and the Comment go to
     * showCommentResult, and failures go to showLikeMessage rather than a toast.
     */
    public void deleteComment(int callType, Comment comment) {
        getView().showLoading("");
        ForumApi.deleteContent(callType,comment.id,getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    getView().showCommentResult(response, comment);
                }
            }

            @Override
            public void onFailure(String msg) {
                //请求失败
                getView().showLikeMessage(msg);
                getView().hideLoading();
            }
        });
    }
    public void addReply(Comment comment, String reason) {
        getView().showLoading("");
        // Sends the comment's id and the reason to updateCommentVisibility.
        ForumApi.updateCommentVisibility(comment.id,reason,getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                  getView().showCommentResult(response, comment);
                }
            }
            @Override
            public void onFailure(String msg) {
                //请求失败
                getView().showLikeMessage(msg);
                getView().hideLoading();
            }
        });
    }
    /**
     * Only the failure callback hides the spinner. msgInfo is passed on even when it is null.
     */
    public void reportComment(String commentId, String reason) {
        getView().showLoading("");
        ForumApi.updateCommentState(commentId, reason, getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                getView().showLikeResult(msgInfo);
            }
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getContext(),msg);
                getView().hideLoading();
            }
        });
    }
    /**
     * Sends modelTitle, classId and reason to updateUnifiedState. The response, possibly null,
     * always goes to showCommentError, and a failure only hides the spinner with no message.
     */
    public void submitComment(String modelTitle, String classId,String reason){
        getView().showLoading("");
        ForumApi.updateUnifiedState(modelTitle,classId,reason,getContext(), new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                getView().showCommentError(response);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideLoading();
            }
        });
    }

    /**
     * Fetches audit info for uid; unlike the other calls, getAuditInfo takes no Context. A failure
     * only hides the spinner.
     */
    public void  loadAudit(String uid){
        getView().showLoading("");
        ForumApi.getAuditInfo(uid, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean response) {
                getView().showCommentAudit(response);
                getView().hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideLoading();
            }
        });
    }
}
