/*
 * Reports a batch of visits with the parameters in map and emits the String result. Like the bill
 * list, it goes through TaurusDomainRetrofit rather than ApiDomainRetrofit.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoBatchVisitReportClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        // One request and one emit happen per invoke.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .batchReportVisit(map).data()
        )
    }
}
