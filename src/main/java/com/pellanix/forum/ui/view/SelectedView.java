/*
 * Callbacks for a tab screen: the tab data, separate empty and failure messages, and whether the
 * user may post.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface SelectedView extends BaseView {

	void showSelectedTabInfos(CommunityBean tabInfos);
	void showTabInfosEmpty(String msg);
	void showTabInfosFail(String msg);
	void showUserSpeechState(MsgInfo tag);//用户是否可以发言
}
