/*
 * Offers the voucher list request as a cold flow emitting the paged reply's content list once.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlatformCouponRepo {
    /**获取优惠券（代金券）列表**/
    suspend fun loadVoucherList(params: Map<String, Any>): Flow<List<CashCouponBean>?> = flow {
        // Nothing runs until collection; flowOn moves only this upstream emit to IO, leaving the
        // collector on its own context.
        emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getVoucherList(params).data()?.content
        )
    }.flowOn(Dispatchers.IO)
}
