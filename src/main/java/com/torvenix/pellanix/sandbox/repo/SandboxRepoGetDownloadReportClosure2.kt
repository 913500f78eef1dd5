/*
 * Performs one download-report request through SandboxRepo per invocation and emits the data()
 * result to the collector.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity
import kotlinx.coroutines.flow.FlowCollector

// 请求下载报告，并发送返回的数据
class SandboxRepoGetDownloadReportClosure2(
    val params: Map<String, String>
) : suspend (FlowCollector<DownloadReportEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DownloadReportEntity?>) {
        // The element type is nullable, so collectors must accept null.
        collector.emit(SandboxRepo.apiDomainRetrofitService.getDownloadReport(params).data())
    }
}
