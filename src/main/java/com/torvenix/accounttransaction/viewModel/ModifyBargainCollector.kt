/*
 * Collects nullable strings and, ignoring each value, posts Unit to modifyBargainEvent on every
 * emission.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class ModifyBargainCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel.modifyBargainEvent.postValue(Unit)
    }
}
