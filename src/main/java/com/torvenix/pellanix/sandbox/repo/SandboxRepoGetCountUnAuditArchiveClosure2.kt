/*
 * Suspend flow block that calls getCountUnAuditArchive with params and emits the response's count
 * as a nullable Int, once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGetCountUnAuditArchiveClosure2(val params:Map<String,String>):suspend (FlowCollector<Int?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<Int?>){
        val response=SandboxRepo.apiDomainRetrofitService.getCountUnAuditArchive(params)
        collector.emit(response.data())
    }
}
