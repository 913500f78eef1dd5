/*
 * Sends an upgrade request with the parameters in map and emits the String that data() extracts
 * from the reply, one value per invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoAskUpdateClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<String>) -> Unit {
    /**
     * A failing call throws before emit, so the collector sees an exception instead of a value.
     */
    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .acceptUpgradingDemand(map).data()
        )
    }
}
