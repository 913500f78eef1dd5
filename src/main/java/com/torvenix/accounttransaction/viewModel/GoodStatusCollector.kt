/*
 * Handles each emitted commodity info: a null value is ignored, and otherwise its status and
 * orderNo (null fields become empty strings) are stored on the view model.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.FlowCollector

class GoodStatusCollector(private val viewModel: TransactionDetailViewModel) :
    FlowCollector<TradingCommodityInfo?> {
    override suspend fun emit(value: TradingCommodityInfo?) {
        if (value != null) {
            viewModel.status = value.status ?: ""
            viewModel.orderNo = value.orderNo ?: ""
            // Runs only after both fields are assigned, so it sees the new values.
            viewModel.selectRequest()
        }
    }
}
