/*
 * Sends a request to cancel a function badge with the given string params and emits the String
 * that the response's data() yields.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the red point cancel response.
class MineRepoRedPointCancelClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<String>) -> Unit {
    /**
     * Every call of invoke repeats the request.
     */
    override suspend fun invoke(collector: FlowCollector<String>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(service.cancelFunctionBadge(params).data())
    }
}
