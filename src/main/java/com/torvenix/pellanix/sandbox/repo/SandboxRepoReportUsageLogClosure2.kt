package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

// Flow body: sends the usage log to the report service and emits the response data.
class SandboxRepoReportUsageLogClosure2(val map: Map<String, Any>) :
    suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Map values are typed Any, unlike the String maps elsewhere. Exactly one value is emitted per
     * collection.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val res: ApiResponse<Any> =
            SandboxRepo.reportDomainRetrofitService.reportUsageLog(map)
        // The result may be null.
        collector.emit(res.data())
    }
}
