/*
 * Queries getShareableApp with map and emits the String from data() to the given collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoShareableAppClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        // Exactly one value is emitted per successful invocation.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getShareableApp(map).data())
    }

}
