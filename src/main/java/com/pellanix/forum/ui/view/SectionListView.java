/*
 * Callbacks for showing a board's section list, or an empty state.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.view.base.BaseView;

public interface SectionListView extends BaseView {
	
	void showSectionList(ForumList fromList);
	void showEmpty();
}
