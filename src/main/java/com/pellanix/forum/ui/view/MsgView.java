/*
 * Callbacks for a message screen: a topic list, a general message, an empty post list, a refresh
 * after posting and the result of a GIF check.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface MsgView extends BaseView {
	/**
	 * 用户帖子列表信息
	 */
	void ShowTopicInfo(TopicListInfo topicInfo);

	void showMsgInfo(MsgInfo msgInfo);//通用Toast
	void showPostEmpty(String msg);//帖子为空
	void postSuccess();//发贴成功，刷新
	void showGifInfo(CheckGifInfo gifInfo);//GIF查询结果
}
