/*
 * Fetches upload info for a given user and system module from the API domain. It offers two ways
 * to get it: a suspend function that returns the Flow from flowWrapper, and a callback variant
 * that launches in GlobalScope and collects that Flow itself. Both variants build the same request
 * URL from the host that UrlConfig holds under API_DOMAIN. One shared instance is reachable
 * through the companion object.
 */
package com.torvenix.pellanix.basecommons.repo

import app.network.api.AppConfigApi
import app.core.net.UrlConfig
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class OssUploadRepo : BaseHttpFlowRepo() {
    /**
     * The API service is looked up once, when the repo is built, and both getUploadInfo variants
     * reuse it.
     */
    private val apiService = ApiDomainRetrofit.instance.getApiService(AppConfigApi::class.java)
    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo?> {
        return flowWrapper {
            val hostUrl = UrlConfig.get("API_DOMAIN")
            // The path has no leading slash, so the value stored under API_DOMAIN must end with
            // "/" for the URL to be valid.
            val url =
                hostUrl + "api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
            apiService.getUploadInfo(url)
        }
    }

    // Collects the upload info on the main thread; onSuccess receives null when the request fails
    fun getUploadInfo(
        userId: String,
        systemModule: String,
        onSuccess: (UploadInfo?) -> Unit
    ): Job = GlobalScope.launch {
        // The Flow is built and collected on the main dispatcher, so onSuccess runs on the main
        // thread.
        withContext(Dispatchers.Main) {
            flowWrapper {
                val hostUrl = UrlConfig.get("API_DOMAIN")
                val url =
                    hostUrl + "api/public/v1/aliyun/oss/get-upload-info?systemModule=$systemModule&userId=$userId"
                apiService.getUploadInfo(url)
            }.catch { e ->
                onSuccess(null)
                e.printStackTrace()
            }.collect { uploadInfo ->
                onSuccess(uploadInfo)
            }
        }
    }

    companion object {
        /**
         * The instance is created on first access, under a lock, and the same object is returned
         * afterwards.
         */
        val INSTANCE: OssUploadRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssUploadRepo() }

        @JvmStatic
        fun getInstanceLazy(): OssUploadRepo = INSTANCE
    }
}
