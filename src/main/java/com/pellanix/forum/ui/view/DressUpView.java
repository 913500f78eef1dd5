/*
 * A single callback that hands the user's forum profile data to the implementing screen.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface DressUpView extends BaseView {
	/**
	 * 用户信息
	 */
	void userCenter(ForumPersonalInfo personalInfo);
}
