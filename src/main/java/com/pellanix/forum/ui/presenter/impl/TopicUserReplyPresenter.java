/*
 * Loads a page of the current user's replies from SyvimexForumService and hands either the result
 * or an empty-state message to a TopicUserReplyView. The loading indicator shown at the start is
 * hidden on every callback path while the view is still attached. detach() drops the view so that
 * late callbacks are ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserReplyView;

/**
 * 用户回复列表功能处理类
 */
public class TopicUserReplyPresenter implements Presenter {
	private Context context;
	private TopicUserReplyView view;
	
	public TopicUserReplyPresenter(Context context, TopicUserReplyView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 获取用户中心的回复列表
	 */
	public void userCenterMyReply(final int page_start, int page_size) {
		if (view != null) {
			view.showLoading("");
			SyvimexForumService.getSearchUserCenterReply(context, page_start, page_size, new RequestCallback<MyReply>() {
				@Override
				public void onSuccess(MyReply info) {
					if (view != null) {
						// Success needs state "1" and non-null data; anything else falls through
						// to the empty-state message.
						if (info != null && info.state.equals("1") && info.data != null) {
							view.showUserReplyInfo(info);
							view.hideLoading();
						} else {
							if (page_start == 0) {
								view.showUserReplyEmpty("评论数目为空");
							} else {
								view.showUserReplyEmpty("没有更多啦");
							}
							view.hideLoading();
						}
					}
				}
				@Override
				public void onFailure(String message) {
					// A network failure shows the same text as an empty response, chosen by
					// whether page_start is 0, rather than the failure message.
					if (view != null) {
						if (page_start == 0) {
							view.showUserReplyEmpty("评论数目为空");
						} else {
							view.showUserReplyEmpty("没有更多啦");
						}
						view.hideLoading();
					}
				}
			});
		}
	}

	@Override
	public void initialized() {
		
	}

	public void detach() {
		view = null;
	}
}
