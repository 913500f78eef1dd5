/*
 * Retrofit API with one GET call that loads UploadInfo from a full URL supplied by the caller.
 */
package com.torvenix.pellanix.basecommons.network

import com.torvenix.pellanix.basecommons.bean.UploadInfo
import retrofit2.http.GET
import retrofit2.http.Url

interface ImageCommonService {
    @GET
    suspend fun getUploadInfo(@Url url : String?) : ApiResponse<UploadInfo>

}
