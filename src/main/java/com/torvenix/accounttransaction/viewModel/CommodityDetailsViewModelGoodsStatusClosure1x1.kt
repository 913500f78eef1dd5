/*
 * Handles errors from the goods-status flow in two steps. It first hands the throwable to the view
 * model's handlerError and then calls the onError callback supplied by the caller.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 商品状态错误处理器
 */
internal class CommodityDetailsViewModelGoodsStatusClosure1x1(
    private val viewModel: CommodityDetailsViewModel,
    private val onError: () -> Unit,
) : suspend (FlowCollector<TradingCommodityInfo?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TradingCommodityInfo?>, e: Throwable) {
        viewModel.handlerError(e)
        // This runs after handlerError, so the caller's failure path starts only once the shared
        // error handling is done.
        onError()
    }
}
