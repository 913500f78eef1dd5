/*
 * Declares the Retrofit GET endpoints for the favorites list and for praise. Every entry in params
 * is sent as a query parameter, and each call yields an RxJava Observable.
 */
package com.torvenix.forum.user.favorite.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IFavoriteService {
    /**
     * 获取收藏列表
     */
    @GET("bbs_four/user_collection_data")
    Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(@QueryMap Map<String, String> params);

    /**
     * 点赞请求
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> params);
}
