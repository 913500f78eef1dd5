/*
 * Handles errors from the commodity-details flow by passing the throwable to the view model's
 * handlerError. No bean is emitted, so the shop-details data is not posted on failure.
 */
package com.torvenix.accounttransaction.viewModel

import com.melvoto.mvp.bean.CommodityBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 商品详情错误处理器
 */
internal class CommodityDetailsViewModelGetShopDetailsClosure1x1(private val viewModel: CommodityDetailsViewModel) :
    suspend (FlowCollector<CommodityBean?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CommodityBean?>, e: Throwable) {
        viewModel.handlerError(e)
    }
    
}
