/*
 * Fetches VIP open details through a suspend function type over a FlowCollector, emitting exactly
 * one OpenDetails per run with the caller's params passed through unchanged.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.OpenDetails
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the open details response.
class MineRepoOpenDetailsClosure2(
    private val params: Map<String, Any>
) : suspend (FlowCollector<OpenDetails>) -> Unit {
    /**
     * Each invocation issues a fresh request; results are not cached.
     */
    override suspend fun invoke(collector: FlowCollector<OpenDetails>) {
        val service = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(service.getVipOpenDetails(params).data())
    }
}
