/*
 * Declares Retrofit endpoints used by the home screen: float-ball and sign-in info, real-name
 * lookup, activity and card records, ads and topics, package lookups, and download and uninstall
 * reports. GET methods send their map as query parameters, and the @FormUrlEncoded POSTs send it
 * as form fields in the body. Most replies are read as an ApiResponse envelope. received and
 * listAppPackageInfo instead parse the body straight into their own types.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.home.UserSignInfo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo
import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.ResetAppInfo

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Keeps wildcards out of the generated signatures, since Retrofit rejects wildcard parameter
 * types.
 */
@JvmSuppressWildcards
interface HomeBaseApiService {

    @GET("api/activity-new/v1/new-user-welfare/float-ball")
    suspend fun floatBall(@QueryMap map: Map<String, String>): ApiResponse<SuspensionBallInfo>

    /**
     * Null values are allowed by the type but rejected by Retrofit in a query map.
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    suspend fun getIDCardNumber(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<BmUserIDInfo>

    @FormUrlEncoded
    @POST("api/app/download/report")
    suspend fun getDownloadReport(
        @FieldMap params: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/temporary/v1/user-game-uninstall/add")
    suspend fun gameUnInstallReport(
        @FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * Has no ApiResponse wrapper, so the converter reads BmHomeActivityInfo fields from the top
     * level of the body.
     */
    @GET("api/activity/v1/user-record/received")
    suspend fun received(
        @QueryMap params: Map<String, String>): BmHomeActivityInfo

    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppInfoEntityList(
        @QueryMap params: Map<String, String>): ApiResponse<List<AppInfoEntity>>

    @GET("api/activity-new/v1/card/get-receive-info")
    suspend fun getReceiveInfo(
        @QueryMap params: Map<String, String>): ApiResponse<TaskReceiveInfo>

    @GET("api/layout/v1/data-adv/list")
    suspend fun getInfiniteAdvList(
        @QueryMap params: Map<String, String>): ApiResponse<AdvListEntity>

    @GET("api/task/v1/sign-task/user-sign-info")
    suspend fun userSignInfo(
        @QueryMap params: Map<String, String>): ApiResponse<UserSignInfo>

    /**
     * Uses the same page endpoint as getTabIndicatorList, adds query parameters, and reads the
     * reply as DataHomeContentBean.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getInfiniteTopicsList(
        @Path("pageCode") pageCode: String,
        @QueryMap params: Map<String, String>): ApiResponse<DataHomeContentBean>

    @GET("api/platform/v1/float-ball/get-info")
    suspend fun getBallInfo(
        @QueryMap params: Map<String, String>): ApiResponse<SuspensionBallInfo>

    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    suspend fun listAppPackageInfo(
        @FieldMap params: Map<String, String>): HashMap<String, List<AppListInfo>>

    @FormUrlEncoded
    @POST("api/app-new/v1/app-package/list-newest-app-package")
    suspend fun listResetUrlLinkAppInfo(
        @FieldMap params: Map<String, String>): ApiResponse<List<ResetAppInfo>>

}
