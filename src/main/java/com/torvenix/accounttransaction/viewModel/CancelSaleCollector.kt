/*
 * Collects a flow of any values and, on each emission and whatever it holds, sets the view model's
 * refreshState to true.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class CancelSaleCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.refreshState.value = true
    }
}
