/*
 * Calls tagListAll on SandboxRepo's shared api service with the given params and forwards the
 * unwrapped result downstream as a single emission.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import kotlinx.coroutines.flow.FlowCollector

// Flow body: loads all archive tags and emits the response data.
class SandboxRepoTagListAllClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<MutableList<ArchiveBean>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MutableList<ArchiveBean>?>) {
        // Nothing here catches a failing request, so its exception reaches whoever collects the
        // flow.
        val res: ApiResponse<MutableList<ArchiveBean>> =
            SandboxRepo.apiDomainRetrofitService.tagListAll(params)
        collector.emit(res.data())
    }
}
