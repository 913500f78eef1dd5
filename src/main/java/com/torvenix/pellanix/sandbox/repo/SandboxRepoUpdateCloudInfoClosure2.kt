package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Flow body: updates the cloud archive info and emits the response data.
class SandboxRepoUpdateCloudInfoClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<String?>) -> Unit {
    /**
     * The flow is typed as a non-null String. Each collection issues the update call again and
     * emits once.
     */
    override suspend fun invoke(collector: FlowCollector<String?>) {
        val res: ApiResponse<String> =
            SandboxRepo.apiDomainRetrofitService.updateCloudInfo(params)
        collector.emit(res.data())
    }
}
