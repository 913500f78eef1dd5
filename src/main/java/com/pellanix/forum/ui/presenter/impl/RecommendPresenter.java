/*
 * Drives a recommendation screen through a RecommendView: it fetches notices, fetches pages of
 * recommended posts and records a video view through SyvimexForumService, turning each callback
 * into show and hide calls on the view. Each request shows the loading indicator before it is
 * sent, and each callback hides it again, so the two stay paired. The view reference is the only
 * shared state: detach clears it, and every callback checks it for null, so responses that arrive
 * after the screen is gone are dropped. A response succeeds only when it is non-null and its state
 * equals "1"; anything else is handled as empty or failed.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RecommendView;

public class RecommendPresenter implements Presenter {
    /**
     * Set in the constructor and cleared by detach; null means no screen is attached and results
     * are discarded.
     */
    private RecommendView forumListView;

    /**
     * Passed to the service calls and used to read the app version name.
     */
    private Context context;

    public RecommendPresenter(Context context, RecommendView forumListView) {
        this.context = context;
        this.forumListView = forumListView;
    }

    /**
     * After this, pending callbacks see null and skip all view updates.
     */
    public void detach() {
        forumListView = null;
    }

    //获取公告列表数据
    @Override
    public void initialized() {
        // Nothing is requested while detached, so no loading indicator is shown that no callback
        // could hide.
        if (forumListView != null) {
            forumListView.showLoading("");
            SyvimexForumService.recommendNotices(context, new RequestCallback<RecommendNotices>() {
                @Override
                public void onSuccess(RecommendNotices notices) {
                    if (forumListView != null) {
                        // Usable only with state "1" and non-null data; any other response shows
                        // the empty notice state rather than the fail state.
                        if (notices != null && notices.state.equals("1") && notices.data != null) {
                            forumListView.showRecommendNotices(notices);
                            forumListView.hideLoading();
                        } else {
                            forumListView.showRecommendNoticesEmpty();
                            forumListView.hideLoading();
                        }

                    }

                }

                @Override
                public void onFailure(String message) {
                    if (forumListView != null) {
                        // A transport or service failure has its own fail state, separate from the
                        // empty one above.
                        forumListView.showRecommendNoticesFail();
                        forumListView.hideLoading();
                    }
                }
            });
        }
    }

    //获取推荐随笔列表        page_start page_size
    public void recommendPostList(final int page_start, int page_size) {
        if (forumListView != null) {
            forumListView.showLoading("");
            // Dots are stripped from the version name, so "2.3.1" is sent as "231".
            String version = CheckVersionUtil.getAppVersionName(context).replace(".", "");
            SyvimexForumService.recommendPostList(page_start, page_size, version, context, new RequestCallback<RecommendPostList>() {
                @Override
                public void onSuccess(RecommendPostList postList) {
                    if (forumListView != null) {
                        // Same success test as for notices: non-null, state "1" and data present.
                        if (postList != null && postList.state.equals("1") && postList.data != null) {
                            forumListView.showRecommendPostList(postList);


                        } else {
                            // page_start 0 is the first page, where no data shows the message that
                            // the post list is empty; on later pages the same result shows the
                            // end-of-list message instead.
                            if (page_start == 0) {
                                forumListView.showEmpty("帖子数目为空");
                            } else {
                                forumListView.showEmpty("我也是有底线的");
                            }
                        }

                        // Reached on both branches, so loading is always hidden once a response
                        // arrives while attached.
                        forumListView.hideLoading();
                    }

                }

                @Override
                public void onFailure(String message) {
                    if (forumListView != null) {
                        // Failures reuse the empty messages, so the view shows a failed page the
                        // same way as an empty one.
                        if (page_start == 0) {
                            forumListView.showEmpty("帖子数目为空");
                        } else {
                            forumListView.showEmpty("我也是有底线的");
                        }
                        forumListView.hideLoading();
                    }
                }
            });
        }
    }

    //用户浏览视频
    public void setVideoBrowse( String content_id, String content_type, String user_id)   {
        // Unlike the other requests this one has no null check on the view before sending, so
        // calling it after detach throws; its callbacks check for null first.
        forumListView.showLoading("");
        SyvimexForumService.setVideoBrowse( content_id,  content_type, user_id, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                if (forumListView == null) return;
                // Success needs state "1"; any other response passes its own message, or null when
                // the response itself is null, to the failure handler.
                if (videoBrowseInfos != null  &&  videoBrowseInfos.state.equals("1")  ) {
                    forumListView.showVideoBrowseSuccess(videoBrowseInfos.msg);
                } else {
                    forumListView.showVideoBrowseFailed(videoBrowseInfos != null ? videoBrowseInfos.msg : null);
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                if (forumListView == null) return;
                // Here the failure message from the request callback is forwarded as is.
                forumListView.showVideoBrowseFailed(message);
                forumListView.hideLoading();
            }
        });
    }

}
