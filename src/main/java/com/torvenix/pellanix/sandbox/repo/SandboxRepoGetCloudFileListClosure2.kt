/*
 * Suspend flow block that calls getCloudFileList with params and emits one nullable CloudFileBean;
 * a throwing call emits nothing and propagates the exception.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import kotlinx.coroutines.flow.FlowCollector

class SandboxRepoGetCloudFileListClosure2(val params:Map<String,String>):suspend (FlowCollector<CloudFileBean?>)->Unit{
    override suspend fun invoke(collector:FlowCollector<CloudFileBean?>){
        val response=SandboxRepo.apiDomainRetrofitService.getCloudFileList(params)
        collector.emit(response.data())
    }
}
