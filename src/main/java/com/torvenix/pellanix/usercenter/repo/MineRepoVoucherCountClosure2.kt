/*
 * Runs the voucher count request as a suspend function value for a flow and emits the reply data
 * once, passing a null result through.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.VouchersCountBean
import kotlinx.coroutines.flow.FlowCollector

/**获取优惠券数量**/
class MineRepoVoucherCountClosure2(private val params: Map<String, Any>) :
    suspend (FlowCollector<VouchersCountBean?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VouchersCountBean?>) {
        // Request errors are not caught here.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getVoucherCount(params).data()
        )
    }
}
