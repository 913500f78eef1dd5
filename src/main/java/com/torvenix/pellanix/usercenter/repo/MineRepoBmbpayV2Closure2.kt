/*
 * Creates a pay order from the string params and emits the service response once each time invoke
 * runs.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户充值 bmb  请求网络
 */
class MineRepoBmbpayV2Closure2(val params: Map<String, String>) :
    suspend (FlowCollector<SdkPayOrderBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SdkPayOrderBean>) {
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // The response is emitted whole and is not unwrapped through data().
        collector.emit(api.createPayOrder(params))
    }
}
