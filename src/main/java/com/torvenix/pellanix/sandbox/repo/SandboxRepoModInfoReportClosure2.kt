/*
 * Sends params to modInfoReport and emits the call's data() once; the untyped Any? result goes to
 * the collector uncast.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoModInfoReportClosure2(private val params: Map<String, Any?>) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.modInfoReport(params).data())
    }
}
