/*
 * Forwards each emitted reason list, null included, to reasonListData through postValue, which may
 * be called from any thread.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.FlowCollector

class ReasonListCollector(
    private val vm: CommentReportVM
) : FlowCollector<List<ReportReasonEntity>?> {
    override suspend fun emit(value: List<ReportReasonEntity>?) {
        handleReasonList(value)
    }

    private fun handleReasonList(list: List<ReportReasonEntity>?) {
        vm.reasonListData.postValue(list)
    }
}
