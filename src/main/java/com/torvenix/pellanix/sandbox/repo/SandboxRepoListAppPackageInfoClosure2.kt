/*
 * Emits listAppPackageInfo's raw ResponseBody, not unwrapped by data(), so the collector owns the
 * body and must read and close it.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class SandboxRepoListAppPackageInfoClosure2(private val params: Map<String, String>) :
    suspend (FlowCollector<ResponseBody?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ResponseBody?>) {
        collector.emit(SandboxRepo.apiDomainRetrofitService.listAppPackageInfo(params))
    }
}
