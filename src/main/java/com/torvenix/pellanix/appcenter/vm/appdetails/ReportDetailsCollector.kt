/*
 * Posts every emitted report details value, null included, to reportDetailsData through postValue,
 * so observers of CommentReportVM receive what fetchReportDetails loads.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import kotlinx.coroutines.flow.FlowCollector

class ReportDetailsCollector(
    private val vm: CommentReportVM
) : FlowCollector<ReportDetailsInfo?> {
    override suspend fun emit(value: ReportDetailsInfo?) {
        handleReportDetails(value)
    }

    private fun handleReportDetails(info: ReportDetailsInfo?) {
        vm.reportDetailsData.postValue(info)
    }
}
