/*
 * Sends each goods-status emission to one of two callbacks supplied at construction. A non-null
 * TradingCommodityInfo goes to onSuccess and a null one goes to onError.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 商品状态收集器
 */
internal class GoodsStatusCollector(
    private val onSuccess: (data: TradingCommodityInfo) -> Unit,
    scope: CoroutineScope,
    private val onError: () -> Unit,
) : FlowCollector<TradingCommodityInfo?> {

    /**
     * 处理商品状态，为空时回调失败
     * @param info 商品交易信息
     */
    private suspend fun handleGoodsStatus(info: TradingCommodityInfo?) {
        // A null emission counts as failure, so onSuccess only ever receives a non-null value.
        if (info == null) {
            onError()
        } else {
            onSuccess(info)
        }
    }

    override suspend fun emit(value: TradingCommodityInfo?) {
        handleGoodsStatus(value)
    }

}
