/*
 * Declares Retrofit GET endpoints for searching users, posts and videos and for sending a praise.
 * Each method sends the caller's map as query parameters and returns an RxJava Observable, so no
 * request goes out until something subscribes.
 */
package com.torvenix.forum.find.search.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The three search calls wrap their lists in ForumDataObject, while the praise reply is parsed
 * straight into PraiseBean.
 */
public interface ISearchService {
    /**
     * 搜索用户
     */
    @GET("bbs_four/user_search_list")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(@QueryMap Map<String, String> parent);

    /**
     * 搜索帖子
     */
    @GET("bbs/search_post_list")
    Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(@QueryMap Map<String, String> parent);

    /**
     * 搜索视频
     */
    @GET("video/search_video")
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(@QueryMap Map<String, String> parent);

    /**
     * 点赞
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> parent);
}
