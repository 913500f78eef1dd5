/*
 * Sends map to reportAccusation and emits the String from data() on the reply to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoReportClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        // Each invocation issues its own request, even when the same map is reused.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).reportAccusation(map).data())
    }

}
