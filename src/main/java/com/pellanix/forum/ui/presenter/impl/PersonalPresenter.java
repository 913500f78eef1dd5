/*
 * Drives a personal-center screen. Each public method returns early if no view is attached, shows
 * a loading indicator and calls a static request on SyvimexForumService, and its callback hands
 * the response to a matching PersonalView method. The only shared state is the view reference,
 * which detach clears; every callback checks it again, so a response that arrives after detach is
 * dropped rather than sent to a screen that is gone. A response counts as success only when it is
 * non-null and its state equals "1". For the paged lists, page_start picks between a nothing-here
 * message for the first page and a no-more message for later pages.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.PersonalView;

public class PersonalPresenter implements Presenter{
	
	/**
	 * Set in the constructor and cleared by detach; null means no screen is attached, so new
	 * requests are not started and late responses are ignored.
	 */
	private PersonalView forumListView;
	private Context context;
	

	public PersonalPresenter(Context context,PersonalView forumListView) {
		this.context = context;
		this.forumListView = forumListView;

	}
	
	@Override
	public void initialized() {

	}
	
	/**
	 * Call this when the screen goes away; after it, pending callbacks return at their null check
	 * and new calls do nothing.
	 */
	public void detach() {
		forumListView = null;
	}

	/**
	 * 个人中心
	 */
	public void userCenter() {
		if (null == forumListView) {
			return;
		}
		forumListView.showLoading("");
		// The app version name is sent with its dots removed, so a name like "2.3.1" goes out as
		// "231".
		SyvimexForumService.userCenter(
				CheckVersionUtil.getAppVersionName(context).replace(".", ""),
				context, new RequestCallback<ForumPersonal>() {
					@Override
					public void onSuccess(ForumPersonal result) {
						if (null == forumListView) {
							return;
						}
						// The view gets only result.data here, while the list methods below pass
						// the whole response object.
						if(null != result && result.state.equals("1")){
							forumListView.userCenter(result.data);
						}else{
							forumListView.showError("数据加载失败！！");
						}
						// hideLoading runs after either branch, so the indicator closes whether
						// data or an error was shown.
						forumListView.hideLoading();
					}

					@Override
					public void onFailure(String error) {
						if (null == forumListView) {
							return;
						}
						forumListView.showError("数据加载失败！！");
						forumListView.hideLoading();
					}
				});
	}

	/**
	 * 获取我的帖子
	 */
	public void userCenterMyPost(final int page_start, int page_end) {
		if (null == forumListView) {
			return;
		}
		forumListView.showLoading("");
		SyvimexForumService.userCenterMyPost(page_start, page_end,
				CheckVersionUtil.getAppVersionName(context).replace(".", ""),
				context, new RequestCallback<TopicListInfo>() {
					@Override
					public void onSuccess(TopicListInfo result) {
						if (null == forumListView) {
							return;
						}
						if(null != result && result.state.equals("1") && null != result.data){
							forumListView.ShowTopicInfo(result);
							forumListView.hideLoading();
						}else {
							// An empty response on page_start 0 means the user has no posts at
							// all; on any later page, such as page_start 20, it means the list has
							// simply run out.
							if(page_start == 0){
								forumListView.showPostEmpty("帖子数目为空");
							}else {
								forumListView.showPostEmpty("没有更多啦");
							}
						}
					}

					@Override
					public void onFailure(String error) {
						if (null == forumListView) {
							return;
						}
						if(page_start == 0){
							forumListView.showPostEmpty("帖子数目为空");
						}else {
							forumListView.showPostEmpty("没有更多啦");
						}

						forumListView.hideLoading();
					}
				});
	}

	/**
	 * 获取我的评论
	 */
	public void userCenterMyReply(final int page_start, int page_end) {
		if (null == forumListView) {
			return;
		}
		forumListView.showLoading("");
		// This request passes no version name, unlike userCenter and userCenterMyPost.
		SyvimexForumService.userCenterMyReply(page_start, page_end, context,
				new RequestCallback<MyReply>() {
					@Override
					public void onSuccess(MyReply result) {
						if (null == forumListView) {
							return;
						}
						if(null != result&& result.state.equals("1") && null != result.data){
							forumListView.showMyReply(result);
							forumListView.hideLoading();
						}else {

							if(page_start == 0){
								forumListView.showOfferEmpty("评论数目为空");
							}else {
								forumListView.showOfferEmpty("没有更多啦");
							}
						}

					}

					@Override
					public void onFailure(String error) {
						if (null == forumListView) {
							return;
						}

						if(page_start == 0){
							forumListView.showOfferEmpty("评论数目为空");
						}else {
							forumListView.showOfferEmpty("没有更多啦");
						}
						forumListView.hideLoading();
					}
				});
	}

	/**
	 * 获取我的收藏
	 */
	public void userCenterMyCollection(final int page_start, int page_end) {
		if (null == forumListView) {
			return;
		}
		forumListView.showLoading("");
		SyvimexForumService.userCenterMyCollection(page_start, page_end, context,
				new RequestCallback<TopicListInfo>() {
					@Override
					public void onSuccess(TopicListInfo result) {
						if (null == forumListView) {
							return;
						}

						if(null != result && result.state.equals("1") && null != result.data){
							forumListView.LookTopicInfo(result);
							forumListView.hideLoading();
						}else {

							// Here both 0 and 1 count as the first page, so an empty response with
							// page_start 1 shows the no-collections message rather than the
							// no-more one.
							if(page_start == 0 || page_start == 1){
								forumListView.showCollectEmpty("收藏数目为空");
							}else {
								forumListView.showCollectEmpty("没有更多啦");
							}

						}

					}

					@Override
					public void onFailure(String error) {
						if (null == forumListView) {
							return;
						}

						if(page_start == 0){
							forumListView.showCollectEmpty("收藏数目为空");
						}else {
							forumListView.showCollectEmpty("没有更多啦");
						}
						forumListView.hideLoading();
					}
				});
	}

	/**
	 * 浏览视频，记录视频浏览量
	 */
	public void setVideoBrowse(String videoId,String uid,String step) {
		if (null == forumListView) {
			return;
		}
		forumListView.showLoading("");
		// videoId, uid and step are passed through as given, and no context or version name is
		// sent.
		SyvimexForumService.setVideoBrowse(videoId, uid, step, new RequestCallback<VideoBrowseInfos>() {
			@Override
			public void onSuccess(VideoBrowseInfos result) {
				if (null == forumListView) {
					return;
				}
				if (null!= result && result.state.equals("1")) {
					forumListView.showVideoBrowseSuccess(result.msg);
				} else {
					// On a non-success response the view gets the server's msg, or null when no
					// response object came back at all.
					forumListView.showVideoBrowseFailed(null == result ? null : result.msg);
				}
				forumListView.hideLoading();
			}

			@Override
			public void onFailure(String error) {
				if (null == forumListView) {
					return;
				}
				// On a request failure the view receives the callback's own error string instead
				// of a fixed message.
				forumListView.showVideoBrowseFailed(error);
				forumListView.hideLoading();
			}
		});
	}


}
