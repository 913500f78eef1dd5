/*
 * Makes one ggOrByReport call with params and emits its data() once; failures from the call
 * propagate uncaught.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGgOrByReportClosure2(private val params: Map<String, Any?>) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.ggOrByReport(params).data())
    }
}
