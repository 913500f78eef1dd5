/*
 * Checks the archive through checkArchive with the params and emits the result as a nullable
 * AccelerateOrCloudEntity.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查存档
 */
class SandboxRepoCheckArchiveClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<AccelerateOrCloudEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AccelerateOrCloudEntity?>) {
        // Emits once; nothing here retries or maps the value before the collector receives it.
        collector.emit(SandboxRepo.apiDomainRetrofitService.checkArchive(params).data())
    }
}
