package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Flow body: saves the archive usage and emits the response data.
class SandboxRepoSaveArchiveUsingClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<String?>) -> Unit {
    /**
     * The flow type is a non-null String, so data() here must yield a non-null value.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val res: ApiResponse<String> =
            SandboxRepo.apiDomainRetrofitService.saveArchiveUsing(params)
        // Emits once per collection.
        collector.emit(res.data())
    }
}
