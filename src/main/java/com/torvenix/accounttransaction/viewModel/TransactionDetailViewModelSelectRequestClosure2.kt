package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for the details flow: it sets successState to false before forwarding the
 * throwable to handlerError, the reverse of the commodity info handler's order.
 */
class TransactionDetailViewModelSelectRequestClosure2(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<TransactionDetailsBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TransactionDetailsBean>, e: Throwable) {
        viewModel.successState.value = false
        viewModel.handlerError(e)
    }
}
