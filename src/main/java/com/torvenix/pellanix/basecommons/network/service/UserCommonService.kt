/*
 * Declares Retrofit suspend calls about the user: profile by token, a single config value, the
 * anti-addiction download switch, real-name identity data, module authentication checks and a form
 * report of authentication intercepts. Each call returns an ApiResponse around its bean. Values in
 * the Map<String, Any> parameters pass through Retrofit's string conversion before they are sent.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface UserCommonService {

    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<BmNewUserInfo>

    /**
     * Hits the same path, with the same key parameter, as ConfigApiService.getCommonSingleConfig.
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(
        @Query("key") key: String
    ): ApiResponse<CommonSingleConfig>

    /**
     * appVersion is added as its own query parameter after the map entries, so an appVersion key
     * in the map would be sent as a second value.
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    suspend fun antiAddictionSwitch(
        @QueryMap params: Map<String, String>,
        @Query("appVersion") appVersion: Int
    ): ApiResponse<AntiAddictionBean>

    @GET("api/user/v3/user-authentication/get-encryption-real-name")
    suspend fun getUserRealNameInfo(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<BmUserIDInfo>

    @GET("api/user/v2/user-authentication/module/check-user")
    suspend fun moduleUserAuthentication(
        @QueryMap params: Map<String, Any>
    ): ApiResponse<ModuleUserAuthenBean>

    @FormUrlEncoded
    @POST("api/temporary/v1/authenticate-event/report-authenticate-intercept")
    suspend fun reportAuthenticateIntercept(
        @FieldMap params: Map<String, Any>
    ): ApiResponse<String>

}
