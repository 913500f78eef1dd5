/*
 * Suspend flow block that passes params to SandboxRepo's editArchiveName call and emits the
 * response's data, possibly null, once.
 */
package com.torvenix.pellanix.sandbox.repo

import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoEditArchiveNameClosure2(val params:Map<String,String>):suspend (FlowCollector<String?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<String?>){
        val response=SandboxRepo.apiDomainRetrofitService.editArchiveName(params)
        collector.emit(response.data())
    }
}
