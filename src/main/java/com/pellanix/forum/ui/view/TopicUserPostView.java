/*
 * Callbacks driven by TopicUserPostPresenter: the user's post list, an empty or end-of-list
 * message, and the result of a video browse request.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface TopicUserPostView extends BaseView {
	/**
	 * 用户帖子列表信息
	 */
	void showUserPostInfo(TopicListInfo topicInfo);
	
	void showUserPostEmpty(String msg);//帖子为空
	void showVideoBrowseSuccess(String msg);
	void showVideoBrowseFailed(String msg);
}
