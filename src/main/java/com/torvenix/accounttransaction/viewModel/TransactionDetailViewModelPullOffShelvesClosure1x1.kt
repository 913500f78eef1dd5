/*
 * Has the shape of a flow catch handler for any values: nothing is emitted, and the throwable goes
 * straight to the view model's handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailViewModelPullOffShelvesClosure1x1(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
