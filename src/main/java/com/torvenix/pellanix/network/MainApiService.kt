/*
 * Declares the main app module's Retrofit suspend calls: new-user welfare and gift bags, VIP and
 * system messages, config switches, app lists, ad reporting, the exit dialog, version and
 * anti-addiction checks, push client registration, returning-user info and comment limits. Most
 * calls pass all their parameters through a query or form map and return an ApiResponse wrapper,
 * but checkAppVersion returns an UpdateVersion parsed directly. Several endpoints repeat paths
 * already declared in ConfigApiService and UserCommonService.
 */
package com.torvenix.pellanix.network

import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.bean.CommentLimitInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.bean.VipUnreadSumBean

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MainApiService {

    @GET("api/activity-new/v2/new-user-welfare/reward-info")
    suspend fun rewardInfo(@QueryMap paramMap: Map<String, String>): ApiResponse<BmNewUserWelfare>

    @GET("api/new-message/v1/user-message/vip-upgrade")
    suspend fun vipUnreadSum(@QueryMap paramMap: Map<String, String>): ApiResponse<VipUnreadSumBean>

    @GET("api/new-message/v1/system/error-info")
    suspend fun errorInfo(@QueryMap paramMap: Map<String, String>): ApiResponse<SystemAbnormalityEntity>

    /**
     * ConfigApiService.getVowSwitch sends keys as a named query parameter, but this call takes
     * every parameter from the map, so any keys value has to arrive through paramMap.
     */
    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(@QueryMap paramMap: Map<String, String>): ApiResponse<CommonSwitchContent>

    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppColumnList(@QueryMap paramMap: Map<String, String>): ApiResponse<MutableList<AppInfoEntity>>

    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    suspend fun advReport(@FieldMap params: MutableMap<String, String>): ApiResponse<String>

    /**
     * This is the only call here with no parameters, so the request carries just the fixed path.
     */
    @GET("api/layout/pages/exit")
    suspend fun getExitDialog(): ApiResponse<AdvContentData>

    /**
     * Builds the same request as ConfigApiService.checkAppVersion: the three named query
     * parameters are sent alongside every params entry.
     */
    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @Query("versionNo") versionNo: Int,
        @QueryMap params: Map<String, String>
    ): UpdateVersion

    /**
     * Mirrors UserCommonService.antiAddictionSwitch, and appVersion is appended after the map
     * entries.
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    suspend fun antiAddictionSwitch(
        @QueryMap params: Map<String, String>,
        @Query("appVersion") appVersion: Int
    ): ApiResponse<AntiAddictionBean>

    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    suspend fun sendPushClientId(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @GET("api/activity-new/v1/lost-user-feedback/info")
    suspend fun recurringUser(@QueryMap paramMap: Map<String, String>): ApiResponse<BmRecurringUserEntity>

    @GET("api/activity-new/v1/new-user-welfare/check-receive")
    suspend fun checkReceive(@QueryMap paramMap: Map<String, String>): ApiResponse<BmReceiveStatus>

    @FormUrlEncoded
    @POST("api/activity-new/v1/new-user-welfare/receive-gift-bag")
    suspend fun receiveGiftBag(@FieldMap params: Map<String, String>): ApiResponse<GiftInfoEntity>

    /**
     * Returns a CommonSingleConfig read from the account-trans get-config path.
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    suspend fun getReturningBeans(@QueryMap paramMap: Map<String, String>): ApiResponse<CommonSingleConfig>

    @GET("api/comment/v1/comment/commentLimitCondition")
    suspend fun commentLimit(@QueryMap paramMap: Map<String, String>): ApiResponse<CommentLimitInfo>
}
