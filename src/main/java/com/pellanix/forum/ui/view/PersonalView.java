/*
 * Callbacks for a personal center screen that shows the user's profile, posts and replies. It has
 * separate empty states for posts, favourites and rewards, and reports the outcome of a video
 * browse request. Two callbacks take a TopicListInfo: one lists topics and the other opens a
 * topic's content.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface PersonalView extends BaseView {
	/**
	 * 用户信息
	 */
	void userCenter(ForumPersonalInfo personalInfo);

	/**
	 * 用户帖子列表信息
	 */
	void ShowTopicInfo(TopicListInfo topicInfo);

	/**
	 * 查看帖子内容
	 */
	void LookTopicInfo(TopicListInfo topicInfo);

	/**
	 * 我的回复
	 */
	void showMyReply(MyReply myReply);

	void showMsgInfo(MsgInfo msgInfo);//通用Toast
	void showPostEmpty(String msg);//帖子为空
	void showCollectEmpty(String msg);//收藏为空
	void showOfferEmpty(String msg);//悬赏为空
	void postSuccess();//发贴成功，刷新

	void showVideoBrowseSuccess(String msg);
	void showVideoBrowseFailed(String msg);
}
