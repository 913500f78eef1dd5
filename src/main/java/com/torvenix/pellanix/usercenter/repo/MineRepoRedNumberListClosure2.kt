/*
 * Loads red number entries from the API-domain client and emits them as one List, not item by
 * item.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.RedNumberInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

// Flow body: emits the data of the red number list response.
class MineRepoRedNumberListClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<List<RedNumberInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<RedNumberInfo>>) {
        val service = ApiDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // An exception from the call skips the emit and reaches the collector.
        collector.emit(service.getFunctionNumbers(params).data())
    }
}
