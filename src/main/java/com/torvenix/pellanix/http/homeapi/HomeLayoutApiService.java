/*
 * Declares the page-layout endpoints for Retrofit. Each one is a GET under api/layout/pages/,
 * resolved against the base URL set in HomeLayoutApiModule, and ends either in a fixed page name
 * or in a caller-supplied pageCode path segment. Several methods share the {pageCode} template and
 * differ only in how the response body is parsed.
 */
package com.torvenix.pellanix.http.homeapi;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.TopicEntity;
import com.torvenix.pellanix.data.model.appinfo.BmAppDetailInfo;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Api接口定义模块
 */
public interface HomeLayoutApiService {
    /**
     * 获取游戏指示器数据
     */
    @GET("api/layout/pages/{pageCode}")
    Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(@Path("pageCode") String pageCode);

    /**
     * 获取模版接口数据
     */
    @GET("api/layout/pages/{pageCode}")
    Flowable<DataNewObject> getHomeTabPageData(@Path("pageCode") String pageCode,
                                                        @QueryMap Map<String, Object> queryParam);



    /**
     * 获取开屏广告数据
     */
    @GET("api/layout/pages/peacock")
    Flowable<DataObject<AdvContentData>> advOpen();


    /**
     * Fixed exit page, parsed into the same AdvContentData wrapper as the splash page above.
     */
    @GET("api/layout/pages/exit")
    Flowable<DataObject<AdvContentData>> getExitDialog();



    /**
     * Same path template as getTabIndicatorList, with appId added as a query parameter and the
     * body parsed as app detail.
     */
    @GET("api/layout/pages/{pageCode}")
    Flowable<DataObject<BmAppDetailInfo>> getAppDetail(@Path("pageCode") String pageCode, @Query("appId") long appId);


    /**
     *专题列表
     * @param pageCode 页面导航code
     */
    @GET("api/layout/pages/{pageCode}")
    Flowable<DataObject<TopicEntity>> allTopic(@Path("pageCode") String pageCode, @QueryMap Map<String,Object> queryParam);


    /**
     * Reads the homepage page as a Flowable, while getHomepageData below reads the hwhome page as
     * a plain Call.
     */
    @GET("api/layout/pages/homepage")
    Flowable<DataNewObject> getHomepageNewData(@Query("pageNum") int pageNum);

    //app首页
    @GET("api/layout/pages/hwhome")
    Call<BmAppInfo> getHomepageData(@Query("pageNum") int pageNum);


}
