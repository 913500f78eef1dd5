/*
 * Handles errors from the recommend-state flow by passing the throwable to the view model's
 * handlerError. No bean is emitted, so the recommend-state data keeps its last posted value.
 */
package com.torvenix.accounttransaction.viewModel

import com.melvoto.mvp.bean.GoodsRecommendBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 推荐状态错误处理器
 */
internal class CommodityDetailsViewModelHttpRecommendStateClosure1x1(private val viewModel: CommodityDetailsViewModel) :
    suspend (FlowCollector<GoodsRecommendBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<GoodsRecommendBean?>, e: Throwable) {
        viewModel.handlerError(e)
    }
    
}
