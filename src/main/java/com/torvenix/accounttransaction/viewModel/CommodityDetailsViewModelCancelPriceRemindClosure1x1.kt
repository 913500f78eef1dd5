/*
 * Handles errors from the cancel-price-reminder flow by passing the throwable to the view model's
 * handlerError. The collector is not used, so nothing is emitted downstream.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 取消商品价格调整提醒错误处理器
 */
internal class CommodityDetailsViewModelCancelPriceRemindClosure1x1(private val viewModel: CommodityDetailsViewModel) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
    
}
