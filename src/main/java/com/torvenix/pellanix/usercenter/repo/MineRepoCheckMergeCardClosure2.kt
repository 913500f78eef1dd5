/*
 * Sends a merge-card check with the params and emits the data() result once per invoke. Any
 * exception from the request goes to whoever collects.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查合并卡
 */
class MineRepoCheckMergeCardClosure2(val params: Map<String, Any>) :
    suspend (FlowCollector<CheckMergeCardBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CheckMergeCardBean>) {
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // Whatever data() returns is emitted unchanged, with no further checks.
        collector.emit(api.checkMergeCard(params).data())
    }
}
