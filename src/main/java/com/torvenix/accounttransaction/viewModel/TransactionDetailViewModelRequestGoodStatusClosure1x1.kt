package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the commodity info flow: it forwards the throwable to handlerError first and
 * then sets successState to false, so observers see the failure after the error is handled.
 */
class TransactionDetailViewModelRequestGoodStatusClosure1x1(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<TradingCommodityInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TradingCommodityInfo>, e: Throwable) {
        viewModel.handlerError(e)
        viewModel.successState.value = false
    }
}
