/*
 * Callbacks for picking a board: the list to choose from, the server's reply to a board change,
 * and an empty list.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface ChooseBoradView extends BaseView {
	
	void showForumList(ChooseBorads borads);
	void showChangeForum(MsgInfo msgInfo);//是否转板成功
	void showEmpty();
}
