/*
 * Turns each emitted report result into a Unit post on reportSuccess; the string value itself is
 * not examined.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

class ReportResultCollector(
    private val vm: CommentReportVM
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        handleReportResult(value)
    }

    private fun handleReportResult(s: String?) {
        vm.reportSuccess.postValue(Unit)
    }
}
