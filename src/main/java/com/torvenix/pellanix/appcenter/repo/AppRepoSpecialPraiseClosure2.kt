/*
 * Sends map to praiseSpecialTopic and emits the String returned by data() on the reply.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoSpecialPraiseClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        // A failing request throws before emit, so nothing reaches the collector.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).praiseSpecialTopic(map).data())
    }

}
