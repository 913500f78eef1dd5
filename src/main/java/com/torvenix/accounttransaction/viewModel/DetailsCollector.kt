/*
 * Applies each emitted details bean to the view model: it loads the bean into goodsDetails, stamps
 * the current orderNo and status on it, posts the screenshots and then flags success.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class DetailsCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<TransactionDetailsBean?> {
    override suspend fun emit(value: TransactionDetailsBean?) {
        viewModel.goodsDetails.setData(value)
        // Uses whatever orderNo and status the view model holds when the emission arrives.
        viewModel.goodsDetails.setOrderState(viewModel.orderNo, viewModel.status)
        // A null bean posts null here.
        viewModel.screenshotList.postValue(value?.goodsScreenshotsList)
        viewModel.successState.value = true
    }
}
