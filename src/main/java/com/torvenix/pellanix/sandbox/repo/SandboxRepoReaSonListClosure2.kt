/*
 * Calls reaSonList on the api service that SandboxRepo holds, passing the caller's params
 * unchanged, and hands the unwrapped result to the collector.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import kotlinx.coroutines.flow.FlowCollector

// Flow body: loads the report reasons and emits the response data.
class SandboxRepoReaSonListClosure2(val params: Map<String, String>) :
    suspend (FlowCollector<MutableList<ReportReasonEntity>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MutableList<ReportReasonEntity>?>) {
        val res: ApiResponse<MutableList<ReportReasonEntity>> =
            SandboxRepo.apiDomainRetrofitService.reaSonList(params)
        // Emits exactly once, and the collector's type admits null, so downstream code must handle
        // a missing list.
        collector.emit(res.data())
    }
}
