/*
 * Screen contract for a comment list along with its model info, reward records and GV data. The
 * first page arrives through showCommentList, further data through showMoreComments, and
 * clearCommentsView empties the screen. Most of the remaining methods report an outcome either as
 * a MsgInfo or as a plain string. Several take two id strings, and showCommentsDetail takes three
 * separate texts. Loading display comes from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;

public interface CommentsView extends LoadingView{
    void showCommentList(CommentsInfo commentsInfo);
    void showModelInfo(ModelInfo modelInfo);
    /**
     * Delivers a MsgInfo together with a Comment in one call, in the same shape as
     * CommentView.showCommentResult.
     */
    void showCommentsResult(MsgInfo msgInfo, Comment comment);
    void showCommentsPair(String id1,String id2);
    void showCommentsPairHint(String id1,String id2);
    void showCommentRewards(RewardRecordBean rewardRecordBean);
    void showCommentsMessage(MsgInfo msgInfo);
    void showCommentsAudit(AuditBean forumAudit);
    void showMoreComments(CommentsInfo commentsInfo);
    void showCommentsNotice(MsgInfo msgInfo,String str);
    void showCommentsError(String str);
    void showCommentsDetail(String text1,String text2,String text3);
    void showCommentsFailure(MsgInfo msgInfo);
    void showCommentsWarning(String str);
    void showCommentsDelete(MsgInfo msgInfo);
    void showCommentsTip(String str);
    void showCommentsStatus(MsgInfo msgInfo);
    void showCommentsHint(MsgInfo msgInfo);
    void showGvData(GVDataObject gvData);
    void showCommentsNote(String str);
    void showCommentsNotePair(String id1,String id2);
    void showCommentsDone(MsgInfo msgInfo);
    void showCommentsSuccess(MsgInfo msgInfo);
    void showCommentsLabel(String str);
    void clearCommentsView();
    void showCommentsMark(String str);
}
