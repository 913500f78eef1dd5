/*
 * Fetches the audit switch through auditSwitch with the params and emits the String? data() value,
 * making one request per invoke.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 存档审核开关
 * @param params Map<String, String>
 */
class SandboxRepoAuditSwitchClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<String?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.auditSwitch(params).data())
    }
}
