/*
 * Suspend flow block that calls getCloudInfo with params and emits one nullable CloudEntity; a
 * throwing call emits nothing and propagates the exception.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.CloudEntity
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGetCloudInfoClosure2(val params:Map<String,String>):suspend (FlowCollector<CloudEntity?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<CloudEntity?>){
        val response=SandboxRepo.apiDomainRetrofitService.getCloudInfo(params)
        collector.emit(response.data())
    }
}
