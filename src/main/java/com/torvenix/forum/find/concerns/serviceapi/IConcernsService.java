/*
 * Declares Retrofit GET endpoints for the followed-posts list and for praise requests. Each map
 * entry is sent as a query parameter, and each call returns an RxJava Observable for the caller to
 * subscribe to.
 */
package com.torvenix.forum.find.concerns.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IConcernsService {

    /**
     * 我的关注贴子数据列表
     *
     * @param params 参数封装
     */
    @GET("bbs_four/attention_interface_list")
    Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(@QueryMap Map<String, String> params);


    /**
     * The praise reply is parsed straight into PraiseBean, without the ForumDataObject wrapper the
     * list call uses.
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> map);
}
