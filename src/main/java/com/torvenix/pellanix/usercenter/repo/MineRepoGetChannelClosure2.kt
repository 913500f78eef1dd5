/*
 * Requests pay channel info with string params and emits the raw response once per invoke, without
 * unwrapping it through data().
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户获取支付渠道信息
 */
class MineRepoGetChannelClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<JokePayChannelBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JokePayChannelBean>) {
        // The service is looked up on the Taurus domain client each time invoke runs.
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(api.getPayChannels(params))
    }
}
