/*
 * Callbacks for user search results; showListEmpty receives the page_start of the request that
 * came back empty.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.ui.view.base.BaseView;

public interface SearchUserView extends BaseView {
	
	void showSearchUserList(SearchUserBean searchUserList);
	void showListEmpty(int page_start);
}
