/*
 * Callbacks for showing a list of discussion boards, or an empty state when there are none.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.view.base.BaseView;

public interface DiscussSectionView extends BaseView {
	
	void showForumList(BoradBean boradInfo);
	void showEmpty();
}
