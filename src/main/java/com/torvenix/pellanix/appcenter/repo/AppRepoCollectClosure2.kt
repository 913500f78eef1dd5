/*
 * Flow block that sends map to collectFavorite on the ApiDomainRetrofit AppCenterApi service and
 * emits one result per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoCollectClosure2(private val map: Map<String, String>) : suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // If the request throws, the exception propagates before emit, so nothing is emitted.
        collector.emit(apiService.collectFavorite(map).data())
    }
}
