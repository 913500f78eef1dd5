/*
 * Screen contract of a comment thread. It receives comment and reply-comment data and the outcomes
 * of replying, deleting and liking. It also receives audit info and messages, and it can clear its
 * comments or show an empty view. Loading display comes from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;

public interface CommentView extends LoadingView{
    void showComment(CommentInfo commentInfo);
    void showReplyComment(ReplyCommentInfo replyCommentInfo);
    void showCommentPair(String id1, String id2);
    void showReplyResult(ReplyComment replyComment, MsgInfo msgInfo);
    void showDeleteResult(MsgInfo msgInfo);
    void showLikeResult(MsgInfo msgInfo);
    void showCommentMessage(MsgInfo msgInfo);
    void showCommentError(MsgInfo msgInfo);
    void showDelete(String id);
    void showCommentAudit(AuditBean forumAudit);
    /**
     * Receives the status message together with the Comment it concerns, in one call.
     */
    void showCommentResult(MsgInfo msgInfo, Comment comment);
    void showEmptyView();
    void showLikeMessage(String msg);
    void clearComments();
}
