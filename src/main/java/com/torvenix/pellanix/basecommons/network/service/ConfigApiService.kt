/*
 * Declares Retrofit suspend calls for app configuration: config lookups by key, launch advertising
 * content, version checks and upload info. Most results come wrapped in ApiResponse, but
 * checkAppVersion is parsed straight into UpdateVersion, so that response body must match the type
 * itself.
 */
package com.torvenix.pellanix.basecommons.network.service

import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.bean.UpdateVersion
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ConfigApiService {

    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(
        @Query("keys") keys: String
    ): ApiResponse<CommonSwitchContent>

    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(
        @Query("key") key: String
    ): ApiResponse<CommonSingleConfig>

    @GET("api/layout/pages/startPeacock")
    suspend fun advOpen(
        @QueryMap params: Map<String, String>
    ): ApiResponse<AdvContentData>

    /**
     * The three named query parameters are always sent, and an entry of the same name in params is
     * appended as a second value rather than replacing them.
     */
    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @Query("versionNo") versionNo: Int,
        @QueryMap params: Map<String, String>
    ): UpdateVersion

    /**
     * A full URL here replaces the base URL, a relative one is resolved against it, and a null url
     * makes Retrofit fail when it builds the request.
     */
    @GET
    suspend fun getUploadInfo(
        @Url url: String?,
    ): ApiResponse<UploadInfo>

}
