/*
 * Declares a Retrofit GET call that reads the user's extended account balances as a BmBiAccoutBean
 * inside ApiResponse, alongside every call inherited from PayCommonService.
 */
package com.torvenix.accounttransaction.http

import com.melvoto.mvp.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.service.PayCommonService

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET

@JvmSuppressWildcards
interface AtCashFlowApiService : PayCommonService {

    /**
     * 获取 人民币 帆币 坊币 帆点数
     */

    @GET("taurus/api/user/getUserExtend")
    suspend fun getBmBiAccount(): ApiResponse<BmBiAccoutBean>
}
