/*
 * Runs the voucher list request as a suspend function value for a flow, emitting only the content
 * list of the paged reply and dropping the rest of the page wrapper.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import kotlinx.coroutines.flow.FlowCollector

/**获取优惠券（代金券）列表**/
class MineRepoVoucherListClosure2(private val params: Map<String, Any>) :
    suspend (FlowCollector<List<CashCouponBean>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<CashCouponBean>?>) {
        // A null reply or null content both arrive as null.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getVoucherList(params).data()?.content
        )
    }
}
