/*
 * Catch handler for a flow of report-reason lists: it ignores the collector and emits nothing, so
 * reasonList keeps its previous value, and each throwable goes to handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.FlowCollector

class TransactionDetailViewModelReasonClosure1x1(private val viewModel: TransactionDetailViewModel) :
    suspend (FlowCollector<List<ReportReasonEntity>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ReportReasonEntity>>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
