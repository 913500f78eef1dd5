/*
 * Declares the Retrofit endpoints behind the publish model. Each is a GET request whose query
 * string is built from every entry of the given map, and each returns an observable of the parsed
 * response body.
 */
package com.torvenix.forum.user.publish.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IPublishService {

    @GET("bbs_four/user_release_data")
    Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(@QueryMap Map<String, String> map);

    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> queryMap);
}
