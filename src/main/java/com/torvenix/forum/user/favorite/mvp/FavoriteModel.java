/*
 * Backs the favorites Model contract with two Retrofit service proxies. List and praise calls go
 * to IFavoriteService, and video play-time reports go to IForumService. Every method passes the
 * params map through unchanged and returns the service stream, so no threading or parsing happens
 * here.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.serviceapi.IFavoriteService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FavoriteModel implements FavoriteContract.Model {
    /**
     * Both proxies are built once per model instance from the shared RetrofitManager instance,
     * when the instance is constructed.
     */
    private IFavoriteService mFavoriteService = RetrofitManager.getInstance().create(IFavoriteService.class);
    private IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);

    /**
     * 获取收藏列表
     */
    @Override
    public Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> params) {
        return mFavoriteService.getFavoritePostList(params);
    }

    /**
     * 点赞/取消点赞
     */
    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return mFavoriteService.requestPraise(params);
    }

    /**
     * This play-time report and its post-video variant differ only in response type;
     * FavoritePresenter only logs the result of either one.
     */
    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return mForumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params) {
        return mForumService.reportPostVideoPlayTime(params);
    }

}
