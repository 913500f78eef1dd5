/*
 * Declares the screen callbacks for a forum topic page, added to the loading and error hooks from
 * BaseView: topic details, normal and hot comment lists, reward records, like and collection
 * state, follow state, and the results of moderation actions such as pinning, essence, deleting,
 * speech state and content checks.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.view.base.BaseView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

public interface TopicView extends BaseView {

    void showTopicInfo(ModelInfo topicInfo);

    void upvoteTopic(String likeState, String postId);

    void collection(String collectionState, String postId);

    void showCommentList(CommentsInfo commentsInfo);

    void showHotCommentList(CommentsInfo commentsInfo);

    void showHotCommentInfoEmpty(String msgError);

    void addReply();

    void showMsgInfo(String msgInfo);

    void showVideoBrowseSuccess(String sourceUrl);

    void showVideoBrowseFailed(String message);

    void showPostRewardInfo(RewardRecordBean bean);

    void showPostRewardInfoEmpty(String msgError);

    void startReward(String state, String postId, String remarkInfo);

    void showSelectAuditPost(MsgInfo msgInfo);

    void showTopAuditPost(MsgInfo msgInfo);

    void showEssencePost(MsgInfo msgInfo);

    void showUserSpeechState(MsgInfo msgInfo);

    void showDeletePost(MsgInfo msgInfo);

    /**
     * Receives the deleted Comment along with the result, so the implementer can tell which reply
     * it applies to.
     */
    void showDeleteReply(MsgInfo msgInfo, Comment everyComment);

    void changeFollowState(GVDataObject dataObject);

    /**
     * Overload of the one-argument form that also passes a freeze time string.
     */
    void showUserSpeechState(MsgInfo msgInfo, String freezeTime);

    void showEmpty(String errorMsg);

    void showEmpty(String errorMsg, String freezeTime);

    void showAuditNum(AuditBean auditBean);

    void showHotAuditReply(MsgInfo msgInfo);

    void showCheckContent(MsgInfo msgInfo);
}
