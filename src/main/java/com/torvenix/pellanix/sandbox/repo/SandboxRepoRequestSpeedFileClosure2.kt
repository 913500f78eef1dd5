package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import kotlinx.coroutines.flow.FlowCollector

// Flow body: requests the speed mod files and emits the response data.
class SandboxRepoRequestSpeedFileClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<ModSpeedFilesBean?>) -> Unit {
    /**
     * Every collection repeats the request. If the call throws, the collector receives no value
     * and sees the exception instead.
     */
    override suspend fun invoke(collector: FlowCollector<ModSpeedFilesBean?>) {
        val res: ApiResponse<ModSpeedFilesBean> =
            SandboxRepo.apiDomainRetrofitService.requestSpeedFile(params)
        // The value may be null.
        collector.emit(res.data())
    }
}
