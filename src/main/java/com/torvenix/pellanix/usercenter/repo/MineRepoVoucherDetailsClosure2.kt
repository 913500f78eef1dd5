/*
 * Runs the voucher detail request with the given query map as a suspend function value for a flow,
 * emitting the reply data once.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import kotlinx.coroutines.flow.FlowCollector

/** 查询代金券详情**/
class MineRepoVoucherDetailsClosure2(private val params: Map<String, Any>) :
    suspend (FlowCollector<CashCouponDetailsBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CashCouponDetailsBean?>) {
        // A null result is emitted as is; call errors reach the collector.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getVoucherDetails(params).data()
        )
    }
}
