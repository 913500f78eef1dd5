package com.torvenix.pellanix.sandbox.repo

import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Flow body: queries the cloud archive download info and emits the response data.
class SandboxRepoQueryDowloadCloudInfoClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<UserCloudArchiveBean?>) -> Unit {
    /**
     * Each collection makes a fresh request and emits exactly one value; a thrown call error emits
     * nothing and reaches the collector.
     */
    override suspend fun invoke(collector: FlowCollector<UserCloudArchiveBean?>) {
        val res: ApiResponse<UserCloudArchiveBean> =
            SandboxRepo.apiDomainRetrofitService.queryDowloadCloudInfo(params)
        // The emitted value may be null.
        collector.emit(res.data())
    }
}
