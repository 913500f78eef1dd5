/*
 * Reports a cloud file download through cloudFileDownReport, passing the Any? valued params
 * unchanged and emitting the data() result as Any?.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 云文件下载上报接口
 */
class SandboxRepoCloudFileDownReportClosure2(
    private val params: Map<String, Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.cloudFileDownReport(params).data())
    }
}
