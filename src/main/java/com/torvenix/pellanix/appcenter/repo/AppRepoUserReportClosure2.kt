package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/** Flow body that sends the user report and emits the response data. */
class AppRepoUserReportClosure2(private val map: Map<String, Any?>) :
    suspend (FlowCollector<String?>) -> Unit {

    /**
     * The report is sent again each time the flow is collected. An exception from the call reaches
     * the collector, and nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // One String? emission, which may be null.
        collector.emit(apiService.userReport(map).data())
    }
}
