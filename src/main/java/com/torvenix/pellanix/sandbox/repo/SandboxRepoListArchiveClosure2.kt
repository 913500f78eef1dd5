/*
 * Calls listArchive with params on SandboxRepo's apiDomainRetrofitService and emits the unwrapped
 * data() as a nullable list of PlayerArchiveEntity, once per invoke.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoListArchiveClosure2(private val params: Map<String, String>) :
    suspend (FlowCollector<List<PlayerArchiveEntity>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<PlayerArchiveEntity>?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.listArchive(params).data())
    }
}
