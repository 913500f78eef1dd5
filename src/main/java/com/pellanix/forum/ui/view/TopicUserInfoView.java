/*
 * A single callback that passes a user's forum profile to the screen.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface TopicUserInfoView extends BaseView {
	/**
	 * 用户信息
	 */
	void showUserInfo(ForumPersonalInfo personalInfo);
}
