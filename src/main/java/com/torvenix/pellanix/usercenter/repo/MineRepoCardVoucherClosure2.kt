/*
 * Fetches all card vouchers for the params, unwraps the response with data() and emits that single
 * value to the collector on each invoke.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description 卡劵充值
 *
 */
class MineRepoCardVoucherClosure2(val params: Map<String, Any>) :
    suspend (FlowCollector<CardWrapBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CardWrapBean>) {
        // The service is looked up again on the Taurus domain client every time invoke runs.
        val api = TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        collector.emit(api.getAllCardVouchers(params).data())
    }
}
