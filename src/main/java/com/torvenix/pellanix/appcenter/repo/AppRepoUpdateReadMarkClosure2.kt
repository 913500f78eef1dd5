package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that sends the read mark request and emits the response data. */
class AppRepoUpdateReadMarkClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String?>) -> Unit {

    /**
     * Runs once per collection, so collecting the flow again sends a new read mark request. A
     * failed request throws here and nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Emits exactly one value, which may be null because the collector accepts String?.
        collector.emit(apiService.updateRebateReadMark(map).data())
    }
}
