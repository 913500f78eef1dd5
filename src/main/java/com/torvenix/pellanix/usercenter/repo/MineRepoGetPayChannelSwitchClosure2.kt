/*
 * Queries the payment channel switch through the Taurus-domain service with the given params and
 * emits the result once to the invoking collector.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean
import kotlinx.coroutines.flow.FlowCollector

/* 查询支付渠道开关*/
class MineRepoGetPayChannelSwitchClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<PayAisleInfoBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PayAisleInfoBean?>) {
        // The response is emitted as is, without unwrapping
        val data = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java).getPayAisleConfiguration(params)
        // The collector type is nullable, so a null response passes straight through here with no
        // check or default.
        collector.emit(data)
    }
}
