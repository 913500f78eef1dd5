/*
 * Declares the Retrofit endpoints used by the web view module as suspend functions, each returning
 * its payload wrapped in ApiResponse. GET endpoints carry their inputs in the query string or URL
 * path. POST endpoints are form-url-encoded, so each map entry is sent as one form field.
 * @JvmSuppressWildcards keeps the generic map parameters free of Java wildcards in the signatures
 * Retrofit reads.
 */
package com.torvenix.pellanix.webmodule.network

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * @describe：webview接口服务
 */
@JvmSuppressWildcards
interface WebViewApiService {
    /**
     * Sends the parameters (the activity's "id" among them) as query parameters and returns the
     * activity content wrapped in ApiResponse.
     */
    @GET("api/activity/getActivity")
    suspend fun getActivity(@QueryMap params: Map<String, Any>): ApiResponse<ActivityContentInfo>

    /**
     * Sends activityCode as the only query parameter, and parses the result as share information
     * rather than activity content.
     */
    @GET("api/activity-new/v1/activity/getContent")
    suspend fun getContent(@Query("activityCode") activityCode: String): ApiResponse<ActivityShareInfo>

    /**
     * Each map entry becomes one form field of the POST body, and the response data is read as a
     * String.
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    suspend fun shareReport(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * Uses the same form encoding as shareReport, but the data is typed Any, so callers get no
     * typed body back.
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    suspend fun userAuthentication(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 第三方信息回传接口
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(
        @Path("identityType") identityType: String,
        @QueryMap map: Map<String, String>
    ): ApiResponse<ConfigurationInformationInfo>

    /**
     * 获取H5游戏地址
     */
    @GET("api/platform/v1/h5-game/url")
    suspend fun getH5Url(
        @QueryMap map: HashMap<String, String>
    ): ApiResponse<H5UrlInfo>

}
