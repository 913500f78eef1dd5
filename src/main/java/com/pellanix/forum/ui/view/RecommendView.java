/*
 * Callbacks for a recommendation screen with two data sources. Notices have their own failure and
 * empty callbacks, the post list has a general showEmpty with a message, and a video browse result
 * is reported separately.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.ui.view.base.BaseView;

public interface RecommendView extends BaseView {
	
	void showRecommendNotices(RecommendNotices recommendInfo);//公告通知
	void showRecommendNoticesFail();
	void showRecommendNoticesEmpty();
	void showRecommendPostList(RecommendPostList recommendInfo);
	void showEmpty(String msg);
	void showVideoBrowseSuccess(String msg);
	void showVideoBrowseFailed(String msg);
}
