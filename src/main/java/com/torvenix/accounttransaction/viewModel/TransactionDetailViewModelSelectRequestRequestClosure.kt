/*
 * Flow body for details beans that emits nothing and always throws, so a collector reaches only
 * its error path.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailViewModelSelectRequestRequestClosure :
    suspend (FlowCollector<TransactionDetailsBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TransactionDetailsBean>) {
        // The exception carries no message or cause.
        throw Exception()
    }
}
