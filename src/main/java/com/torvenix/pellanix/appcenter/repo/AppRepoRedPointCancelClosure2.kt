/*
 * Sends map to cancelFunctionBadge and emits the String that data() returns on the reply.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoRedPointCancelClosure2(private val map: Map<String, Any?>) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        // One emit happens per invocation, and a request that throws emits nothing.
        collector.emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).cancelFunctionBadge(map).data())
    }

}
