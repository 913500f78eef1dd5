/*
 * Presenter that fetches one board's details by fid and shows them, an empty message or the
 * failure message on a BoardInfosView. No request is sent while the view is detached, and the
 * callbacks check again, so replies that arrive after detach are ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.BoardInfosBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.BoardInfosView;

/**
 * Description: 板块详情
 */

public class BoardInfosPresenter implements Presenter {

	private Context context;
	private BoardInfosView mBoardInfosView;

	public BoardInfosPresenter(Context context,
							   BoardInfosView boardInfosView) {
		this.context = context;
		this.mBoardInfosView = boardInfosView;
	}

	@Override
	public void initialized() {

	}

	public void detach() {
		mBoardInfosView = null;
	}

	/**
	 * 获取板块详情信息
	 */
	public void getBoardInfos(String fid) {
		if(mBoardInfosView != null) {
			mBoardInfosView.showLoading("");
			SyvimexForumService.getBoardInfos(fid, context, new RequestCallback<BoardInfosBean>() {
				@Override
				public void onSuccess(BoardInfosBean bean) {
					if(mBoardInfosView != null) {
						// Success needs state "1" and non-null data; a null bean or any other
						// state shows the empty message.
						if (bean != null && bean.state.equals("1") && bean.data != null) {
							mBoardInfosView.showBoardInfos(bean);
							mBoardInfosView.hideLoading();
						} else {
							mBoardInfosView.showBoardInfosEmpty("板块详情信息为空");
							mBoardInfosView.hideLoading();
						}
					}
				}

				@Override
				public void onFailure(String message) {
					if(mBoardInfosView != null) {
						// The service's failure message is passed through unchanged.
						mBoardInfosView.showBoardInfosFail(message);
						mBoardInfosView.hideLoading();
					}
				}
			});

		}
	}
}
