/*
 * Fetches app details by id from the AppCircleApi service, which is created once per repo through
 * the shared ApiDomainRetrofit instance, and returns them as a Flow.
 */
package com.torvenix.downframework.repo

import app.api.AppCircleApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.downframework.data.entity.AppCircleInfoEntity
import kotlinx.coroutines.flow.Flow

class DownloadManagerRepo : BaseHttpFlowRepo() {

    private val apiDomain = ApiDomainRetrofit.getInstance()

    private val apiService = apiDomain.getApiService(AppCircleApi::class.java)

    /**
     * The map goes unchanged to loadAppsByIds inside flowWrapper.
     */
    suspend fun getExtByIds(map: Map<String, String>) : Flow<List<AppCircleInfoEntity>?> {
        return flowWrapper { apiService.loadAppsByIds(map) }
    }
}
