/*
 * Catch handler for a flow of strings: it ignores the collector, emits nothing and hands every
 * throwable to the view model's handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailViewModelModifyBargainClosure1x1(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
