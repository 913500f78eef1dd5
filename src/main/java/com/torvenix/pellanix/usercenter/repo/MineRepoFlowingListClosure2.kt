/*
 * Fetches the flowing list for the params and emits only the content list from the data() result.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.FlowingInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流水明细请求数据
 */
class MineRepoFlowingListClosure2(val params: Map<String, Any>) :
    suspend (FlowCollector<List<FlowingInfo>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FlowingInfo>?>) {
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // The safe call turns a null data() result into a null emission instead of a
        // NullPointerException.
        collector.emit(api.getFlowingList(params).data()?.content)
    }
}
