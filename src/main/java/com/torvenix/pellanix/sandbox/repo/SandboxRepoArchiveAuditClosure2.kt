/*
 * Passes the params to archiveAudit on the shared SandboxRepo service and emits the unwrapped
 * result, typed Any? so any payload fits.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 存档审核
 */
class SandboxRepoArchiveAuditClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.archiveAudit(params).data())
    }
}
