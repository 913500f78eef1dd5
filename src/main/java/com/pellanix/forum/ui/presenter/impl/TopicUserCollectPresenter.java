/*
 * Loads the current user's collected topics page by page and records video views, routing each
 * asynchronous result into a TopicUserCollectView. detach() clears the view. Every method checks
 * the view before sending and every callback checks it again, so results that arrive after detach
 * are dropped instead of reaching the view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserCollectView;

public class TopicUserCollectPresenter implements Presenter {

    private Context context;
    private TopicUserCollectView view;

    public TopicUserCollectPresenter(Context context, TopicUserCollectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }
    /**
     * 查询我的收藏列表
     */
    public void userCenterMyCollection( int pageNum, int pageSize) {
        // No request is made at all when the view is already detached.
        if (view != null) {
            view.showLoading("");
            SyvimexForumService.getSearchUserCenterCollection(context, pageNum, pageSize, new RequestCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo entity) {
                    if (view != null) {
                        // Success needs state equal to the string "1" and non-null data; any other
                        // body shares the empty-page handling with failure.
                        if (entity != null && entity.state.equals("1") && entity.data!= null) {
                            view.showUserCollectInfo(entity);
                            view.hideLoading();
                        } else {
                            // pageNum 0 means nothing is collected at all; a later page, e.g. 2,
                            // means the list has ended, so a different text is shown.
                            if (pageNum == 0) {
                                view.showUserCollectEmpty("收藏数目为空");
                            } else {
                                view.showUserCollectEmpty("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        if (pageNum == 0) {
                            view.showUserCollectEmpty("收藏数目为空");
                        } else {
                            view.showUserCollectEmpty("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void setVideoBrowse(String bmuid, String fid,String video_id) {
        if (view != null) {
            view.showLoading("");
            // The arguments go to the service in the order bmuid, fid, video_id, and no Context is
            // passed.
            SyvimexForumService.setVideoBrowse(bmuid, fid, video_id, new RequestCallback<VideoBrowseInfos>() {
                @Override
                public void onSuccess(VideoBrowseInfos entity) {
                    if (view == null) {
                        return;
                    }
                    if (entity != null && entity.state.equals("1")) {
                        view.showVideoBrowseSuccess(entity.msg);
                    } else if (entity != null) {
                        view.showVideoBrowseFailed(entity.msg);
                    }
                    // A null body shows neither success nor failure; only the indicator is hidden.
                    view.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    if (view == null) {
                        return;
                    }
                    view.showVideoBrowseFailed(msg);
                    view.hideLoading();

                }
            });
        }
    }


    /**
     * Call this when the screen goes away; pending callbacks then see null and return without
     * touching it.
     */
    public void detach() {
        this.view = null;
    }
}
