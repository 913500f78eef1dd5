/*
 * Collects a flow of any values and sets refreshState to true on each emission, ignoring the
 * value.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class PullOffShelvesCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.refreshState.value = true
    }
}
