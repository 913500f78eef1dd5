/*
 * Loads a page of the current user's posts and reports a video browse action by calling
 * SyvimexForumService asynchronously and passing the outcome to a TopicUserPostView. Each request
 * first shows the loading indicator, and every callback path hides it again, but only after
 * checking that the view is still attached. detach() clears the view so that callbacks arriving
 * later do nothing. The context is kept only to pass on to the service.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserPostView;

/**
 * 用户帖子列表功能处理类
 */
public class TopicUserPostPresenter implements Presenter {
	private Context context;
	private TopicUserPostView view;
	
	public TopicUserPostPresenter(Context context, TopicUserPostView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 获取用户中心的帖子列表
	 */
	public void userCenterMyPost(final int page_start, int pageSize) {
		// Nothing is requested once the view is detached, so no loading indicator can be left
		// showing.
		if (view != null) {
			view.showLoading("");
			SyvimexForumService.getSearchUserCenterPost(context, page_start, pageSize, new RequestCallback<TopicListInfo>() {
				@Override
				public void onSuccess(TopicListInfo info) {
					if (view != null) {
						// A response counts as a page of posts only when state is "1" and data is
						// present. A null info short-circuits before state is read.
						if (info != null && info.state.equals("1") && info.data != null) {
							view.showUserPostInfo(info);
							view.hideLoading();
						} else {
							// page_start 0 is the first request, so an unusable result there means
							// the user has no posts. Any non-zero page_start means there are no
							// further posts.
							if (page_start == 0) {
								view.showUserPostEmpty("帖子数目为空");
							} else {
								view.showUserPostEmpty("没有更多啦");
							}
							view.hideLoading();
						}
					}
				}
				@Override
				public void onFailure(String message) {
					// A failed request is shown exactly like an empty result, with the message
					// chosen by page_start, so the service's failure message is never displayed.
					if (view != null) {
						if (page_start == 0) {
							view.showUserPostEmpty("帖子数目为空");
						} else {
							view.showUserPostEmpty("没有更多啦");
						}
						view.hideLoading();
					}
				}
			});
		}
	}
	
	/**
	 * 设置视频浏览状态
 	 */
	public void setVideoBrowse(String mod, String tid, String rid) {
		if (view != null) {
			view.showLoading("");
			SyvimexForumService.setVideoBrowse(mod, tid, rid, new RequestCallback<VideoBrowseInfos>() {
				@Override
				public void onSuccess(VideoBrowseInfos info) {
					if (view == null) {
						return;
					}
					// Unlike the post list, success here needs only state "1" and no data. On
					// failure the server's msg is passed when a response exists, and null
					// otherwise.
					if (info != null && info.state.equals("1")) {
						view.showVideoBrowseSuccess(info.msg);
					} else {
						view.showVideoBrowseFailed(info != null ? info.msg : null);
					}
					view.hideLoading();
				}
				@Override
				public void onFailure(String message) {
					if (view == null) {
						return;
					}
					view.showVideoBrowseFailed(message);
					view.hideLoading();
				}
			});
		}
	}

	@Override
	public void initialized() {
		
	}

	/**
	 * Call this when the view goes away; pending callbacks then return without touching it.
	 */
	public void detach() {
		view = null;
	}
}
