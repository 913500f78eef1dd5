/*
 * Loads the voucher list for a request as a cold Flow of CashCouponBean lists, with the network
 * call run on the IO dispatcher.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CouponRepo {
    // 根据入口形式查询代金券
    suspend fun voucherListBySource(params: Map<String, Any>): Flow<List<CashCouponBean>> = flow {
        val api =
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
        // Nothing runs until collection, and each collection makes one request and emits its
        // unwrapped data once; flowOn keeps that call off the collector's thread.
        emit(api.listVouchersBySource(params).data())
    }.flowOn(Dispatchers.IO)
}
