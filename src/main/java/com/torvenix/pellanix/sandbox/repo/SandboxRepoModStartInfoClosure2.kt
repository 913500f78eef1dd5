/*
 * Calls modStartInfo with params on SandboxRepo's apiDomainRetrofitService and emits data() as a
 * nullable ModStartEntity; exceptions from the call reach invoke's caller.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoModStartInfoClosure2(private val params: Map<String, String>) :
    suspend (FlowCollector<ModStartEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModStartEntity?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.modStartInfo(params).data())
    }
}
