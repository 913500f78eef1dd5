/*
 * Suspend flow block that sends map to the report service's floatBallReport and emits the response
 * data once, typed Any.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoFloatBallReportClosure2(val map:Map<String,Any>):suspend (FlowCollector<Any?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<Any?>){
        val response=SandboxRepo.reportDomainRetrofitService.floatBallReport(map)
        collector.emit(response.data())
    }
}
