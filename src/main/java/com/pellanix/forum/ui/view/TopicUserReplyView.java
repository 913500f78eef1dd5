/*
 * Callbacks driven by TopicUserReplyPresenter: the user's reply list, or a message when the list
 * is empty or has no more pages.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.ui.view.base.BaseView;

public interface TopicUserReplyView extends BaseView {
	/**
	 * 用户评论列表信息
	 */
	void showUserReplyInfo(MyReply myReply);
	void showUserReplyEmpty(String msg);//评论为空
}
