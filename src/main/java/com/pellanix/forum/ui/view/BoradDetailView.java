/*
 * Callbacks for a board detail screen. They cover the board itself, its topic list, the audit
 * count, an empty state, the outcome of a video browse request and whether the user may post.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface BoradDetailView extends BaseView {
	
	void showBoradInfo(ForumsInfo bainfo);//板块信息
	void showTopicInfo(TopicListInfo topicInfo);
	void showAuditNum(AuditBean tag);
	void showEmpty(String msg);
	void showVideoBrowseSuccess(String msg);
	void showVideoBrowseFailed(String msg);
	void showUserSpeechState(MsgInfo tag);//用户是否可以发言
}
