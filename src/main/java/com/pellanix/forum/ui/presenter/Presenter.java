package com.pellanix.forum.ui.presenter;

/**
 * Description: MVP模式中的Presenter
 */

public interface Presenter {
	/**
	 * Goals: 初始化Presenter时需要的动作
	 */
	void initialized();
}
