/*
 * Callbacks for a post detail screen and its replies. They cover loading the post or failing to,
 * listing the replies under a comment, and removing a reply or a reply to a comment. They also
 * report whether the user may post, nomination and audit results, likes on replies, a refresh
 * after posting and closing the screen. Each removal callback receives the affected Comment or
 * ReplyComment together with the server message.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface CommentDetailView extends BaseView {
	 void showComment(CommentInfo comment);//帖子详情
	 void showCommentFailure(String msg);//帖子详情
	 void showReplyCommentList(ReplyCommentInfo commentInfos);
     void showDeleteResult(ReplyComment tag,MsgInfo msg);//删除回复的评论
     void showDeleteReply(MsgInfo msg,Comment comment);//删除回复
	 void showEmpty(String msg);//评论为空
	 void showUserSpeechState(MsgInfo tag);//用户是否可以发言
	 void showHotAuditReply(MsgInfo msg);//提名楼层是否成功
	 void showMsgInfo(MsgInfo msg);//通用Toast
	 void showAuditNum(AuditBean auditInfos);//查询审核数量
	 void showCheckContent(MsgInfo msgInfo);//审核内容
	 void activityFinish();//Activity finish
	 void upvoteComment(String type,String rid);//回复点赞操作
	 void postSuccess();
 }
