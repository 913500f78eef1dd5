/*
 * Loads pay channels from PayApi through TaurusDomainRetrofit rather than ApiDomainRetrofit, then
 * emits the whole JokePayChannelBean response to the collector.
 */
package com.torvenix.pellanix.appcenter.repo

import app.network.api.PayApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

class AppRepoGetChannelClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<JokePayChannelBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JokePayChannelBean>) {
        val service  = TaurusDomainRetrofit.getInstance().getApiService(PayApi::class.java).getPayChannels(
            params
        )
        // No data() call is made here, so the collector receives the response object itself.
        collector.emit(service)
    }
}
