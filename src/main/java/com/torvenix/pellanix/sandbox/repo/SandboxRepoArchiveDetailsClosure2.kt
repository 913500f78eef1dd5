/*
 * Requests archive details with the params and emits the data() value as a nullable
 * ArchiveDetailsEntity.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 存档详情
 */
class SandboxRepoArchiveDetailsClosure2(
    private val params: Map<String, String>
) : suspend (FlowCollector<ArchiveDetailsEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArchiveDetailsEntity?>) {
        // The nullable element type lets a null data() result pass straight to the collector.
        collector.emit(SandboxRepo.apiDomainRetrofitService.archiveDetails(params).data())
    }
}
