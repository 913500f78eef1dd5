/*
 * Posts a new game appointment through postNewGame with a caller-supplied path and map, then emits
 * the String from data() of the reply. The path and map are fixed at construction, so one instance
 * repeats the same request each time it is invoked.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetNewGameAppointmentClosure2(val path: String, val map: Map<String, Any?>) :
    suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).postNewGame(
            path,
            map
        )
        collector.emit(service.data())
    }
}
