/*
 * Callbacks for showing a board's information, with separate paths for a failed request and an
 * empty result.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.ui.view.base.BaseView;

/**
 * 显示版块信息
 */

public interface BoardInfosView extends BaseView {

    void showBoardInfos(BoardInfosBean boardInfos);
    void showBoardInfosFail(String msg);
    void showBoardInfosEmpty(String msg);
}
