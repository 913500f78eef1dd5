/*
 * Posts each emitted list of report reasons to the view model's reasonList without filtering it,
 * so a null list is posted as null.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.FlowCollector

class ReasonCollector(private val viewModel: TransactionDetailViewModel): FlowCollector<List<ReportReasonEntity>?> {
    override suspend fun emit(value: List<ReportReasonEntity>?) {
        viewModel.reasonList.postValue(value)
    }
}
