/*
 * Fetches card details for the params and emits the data() result once per invoke. If the request
 * throws, nothing is emitted.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 八门币卡详情
 */
class MineRepoCardDetailsClosure2(val params: Map<String, Any>) :
    suspend (FlowCollector<BmCardBean>) -> Unit {
    /**
     * Params are passed to the request as given, with no checks or defaults.
     */
    override suspend fun invoke(collector: FlowCollector<BmCardBean>) {
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(api.getBmCardDetails(params).data())
    }
}
