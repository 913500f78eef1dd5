/*
 * Implements the publish model by forwarding every call unchanged to a Retrofit service proxy,
 * with no parsing or caching. The post list and praise requests go to IPublishService, while the
 * two video play-time reports go to IForumService. Both proxies come from the shared
 * RetrofitManager when the model is constructed.
 */
package com.torvenix.forum.user.publish.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PublishModel implements PublishContract.Model {

    private IPublishService mPublishService;

    private IForumService mForumService;

    public PublishModel() {
        // Proxies are built once here and reused, so each method only creates a new observable. No
        // request is sent until a presenter subscribes to it.
        mPublishService = RetrofitManager.getInstance().create(IPublishService.class);
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> queryMap) {
        return mPublishService.getPublishPostList(queryMap);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> queryMap) {
        return mPublishService.requestPraise(queryMap);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> queryMap) {
        return mForumService.reportVideoPlayTime(queryMap);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> queryMap) {
        return mForumService.reportPostVideoPlayTime(queryMap);
    }
}
