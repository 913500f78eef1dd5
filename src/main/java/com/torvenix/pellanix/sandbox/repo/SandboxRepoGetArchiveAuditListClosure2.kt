/*
 * Suspend flow block that calls getArchiveAuditList with params and emits the nullable list once;
 * if the call throws, the exception propagates and nothing is emitted.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGetArchiveAuditListClosure2(val params:Map<String,String>):suspend (FlowCollector<List<ArchiveAuditBean>?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<List<ArchiveAuditBean>?>){
        val response=SandboxRepo.apiDomainRetrofitService.getArchiveAuditList(params)
        collector.emit(response.data())
    }
}
