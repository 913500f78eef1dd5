package com.torvenix.accounttransaction.http

import com.melvoto.mvp.bean.BmBiAccoutBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The buy-now page's payment requests: the user's BM coins, the pay channels and the coin order on
 * the pay domain (TAURUS_DOMAIN), the goods' pay order on the trading domain.
 */
class BuyNowRepo : BaseHttpFlowRepo() {

    private val cashFlow: AtCashFlowApiService =
        TaurusDomainRetrofit.getInstance().getApiService(AtCashFlowApiService::class.java)

    private val trading: TransactionApiService =
        ApiDomainRetrofit.getInstance().getApiService(TransactionApiService::class.java)

    suspend fun getBmBiAccount(): Flow<BmBiAccoutBean?> = flowWrapper { cashFlow.getBmBiAccount() }

    suspend fun getChannel(params: Map<String, String>): Flow<List<JokePayChannelBean.PayChannelBean>?> =
        flow { emit(cashFlow.getChannel(params).content) }

    suspend fun bmbpayV2(params: Map<String, String>): Flow<SdkPayOrderBean> = flow { emit(cashFlow.bmbpayV2(params)) }

    suspend fun payOrder(params: Map<String, Any>): Flow<SdkPayOrderBean.ContentBean?> =
        flowWrapper { trading.payOrder(params) }

    /** The pay state of the order "orderNo". */
    suspend fun queryOrder(params: Map<String, Any>): Flow<PayResultBean?> =
        flowWrapper { cashFlow.queryOrder(params["orderNo"].toString()) }

    companion object {
        val instance: BuyNowRepo by lazy { BuyNowRepo() }
    }
}
