/*
 * Suspend flow block that passes params to SandboxRepo's deleteCloudFile call and emits the
 * response's data once per invocation.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoDeleteCloudFileClosure2(val params:Map<String,String>):suspend (FlowCollector<String?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<String?>){
        val response=SandboxRepo.apiDomainRetrofitService.deleteCloudFile(params)
        collector.emit(response.data())
    }
}
