/*
 * Suspend flow block that calls getCommonList with params and emits the nullable AppInfoEntity
 * list once; if the call throws, nothing is emitted.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGetCommonListClosure2(val params:Map<String,String>):suspend (FlowCollector<List<AppInfoEntity>?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<List<AppInfoEntity>?>){
        val response=SandboxRepo.apiDomainRetrofitService.getCommonList(params)
        collector.emit(response.data())
    }
}
