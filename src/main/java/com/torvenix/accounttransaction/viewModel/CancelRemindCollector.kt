/*
 * Posts false to the view model's expected-price data for each emitted value, whatever that value
 * holds.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * @Description : 取消商品价格调整提醒收集器
 */
internal class CancelRemindCollector<T>(private val viewModel: CommodityDetailsViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.expectedPriceLiveData.postValue(false)
    }
    
}
