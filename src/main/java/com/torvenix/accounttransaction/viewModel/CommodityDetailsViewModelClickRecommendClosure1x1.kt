/*
 * Handles errors from the click-recommend flow by passing the throwable to the view model's
 * handlerError. It emits no fallback value, so the flow ends after the error.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 点击推荐错误处理器
 */
internal class CommodityDetailsViewModelClickRecommendClosure1x1(private val viewModel: CommodityDetailsViewModel) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
    
}
