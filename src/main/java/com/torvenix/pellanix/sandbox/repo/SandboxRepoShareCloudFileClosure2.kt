package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Flow body: shares the cloud file and emits the response data.
class SandboxRepoShareCloudFileClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<String?>) -> Unit {
    /**
     * Collector type is a non-null String. One request and one emission per collection; a thrown
     * call emits nothing.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val res: ApiResponse<String> =
            SandboxRepo.apiDomainRetrofitService.shareCloudFile(params)
        collector.emit(res.data())
    }
}
