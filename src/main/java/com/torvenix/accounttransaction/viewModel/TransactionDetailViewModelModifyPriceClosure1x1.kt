/*
 * Catch handler for a flow of any values: it ignores the collector and forwards the throwable
 * unchanged to the view model's handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailViewModelModifyPriceClosure1x1(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
