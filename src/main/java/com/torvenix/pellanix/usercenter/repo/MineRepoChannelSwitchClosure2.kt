/*
 * Fetches channel info for the params and emits the list taken from data() as one emission per
 * invoke, not one emission per channel.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 渠道开关
 */
class MineRepoChannelSwitchClosure2(val params: Map<String, Any>) :
    suspend (FlowCollector<List<ChannelBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ChannelBean>>) {
        // The Taurus domain client is used here, as in the other repo closures except the
        // SyvimexPeas one.
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(api.getChannelInfo(params).data())
    }
}
