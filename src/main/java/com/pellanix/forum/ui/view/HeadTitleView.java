/*
 * Callbacks for listing the user's titles and reporting the result of changing one.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TitleInfo;
import com.pellanix.forum.ui.view.base.BaseView;

import java.util.ArrayList;

public interface HeadTitleView extends BaseView {
	
	/**
	 * 用户头衔列表信息
	 */
	void showPersonalities(DressUpBean personalityInfo);
	
	/**
	 * 修改用户头衔
	 */
	void showUserChoicePersonalities(MsgInfo msgInfo,ArrayList<TitleInfo> titles);
	
	/**
	 * This overload reports the change with a single name instead of the updated list of titles.
	 */
	void showUserChoicePersonalities(MsgInfo msgInfo,String name);
}
