/*
 * Callbacks for the user's list of favourite topics, its empty state and the outcome of a video
 * browse request.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface TopicUserCollectView extends BaseView {
	/**
	 * 用户收藏列表信息
	 */
	void showUserCollectInfo(TopicListInfo topicInfo);
	
	void showUserCollectEmpty(String msg);//收藏为空
	void showVideoBrowseSuccess(String msg);
	void showVideoBrowseFailed(String msg);
}
