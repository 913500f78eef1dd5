/*
 * Callbacks for topic search results; showListEmpty receives the page_start of the request that
 * came back empty.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface SearchTopicView extends BaseView {
	
	void showSearchTopicList(TopicListInfo searchTopicList);
	void showListEmpty(int page_start);
}
