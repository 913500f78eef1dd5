/*
 * Queries a pay order by its order string and emits one PayResultBean per run of this collector
 * block.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the pay order query response.
class MineRepoQueryOrderClosure2(
    private val order: String
) : suspend (FlowCollector<PayResultBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PayResultBean>) {
        val service = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // The order string is sent as given; a failing query throws before emit.
        collector.emit(service.queryPayOrder(order).data())
    }
}
