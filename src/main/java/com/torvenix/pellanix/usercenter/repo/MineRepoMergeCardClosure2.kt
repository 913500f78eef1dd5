/*
 * Turns one merge-card call into a suspend block taking a FlowCollector; running it emits a single
 * String.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the merge card response.
class MineRepoMergeCardClosure2(
    private val params: Map<String, Any>
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        val service = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // If the call throws, nothing is emitted and the error reaches the collector.
        collector.emit(service.mergeCard(params).data())
    }
}
