/*
 * Each emission, whatever its value, calls recommendGoods with the view model's goods id formatted
 * as a string.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 点击推荐收集器
 */
internal class RecommendCollector<T>(private val viewModel: CommodityDetailsViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.recommendGoods("${viewModel.getGoodsId()}")
    }
}
