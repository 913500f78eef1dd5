/*
 * Collects any values and, ignoring each one, sets closeEvent to Unit on every emission.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class ModifyPriceCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.closeEvent.value = Unit
    }
}
