/*
 * Loads UploadInfo for a user and system module as a Flow by building the full request URL from
 * the API_DOMAIN config value and calling the Retrofit service. One shared lazy instance sits in
 * the companion object.
 */
package com.torvenix.pellanix.basecommons.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ImageCommonService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import app.core.net.UrlConfig

class ImageUploadRepo : BaseHttpFlowRepo() {
    private val apiService: ImageCommonService =
        ApiDomainRetrofit.getInstance().getApiService(ImageCommonService::class.java)

    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo> {
        return requestFlow{
            apiService.getUploadInfo(UrlConfig.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId")
        }
    }

    companion object {

        /**
         * SYNCHRONIZED makes sure only one ImageUploadRepo is created even if several threads
         * first touch it at once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageUploadRepo()
        }
    }
}
