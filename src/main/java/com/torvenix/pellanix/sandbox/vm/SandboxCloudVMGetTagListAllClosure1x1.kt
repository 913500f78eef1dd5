/*
 * Error handler for a nullable List<ArchiveBean> flow that ignores both the exception and the
 * collector and clears the view model's tagList by posting null.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import kotlinx.coroutines.flow.FlowCollector

class SandboxCloudVMGetTagListAllClosure1x1(private val vm: SandboxCloudVM) :
    suspend (FlowCollector<List<ArchiveBean>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<ArchiveBean>?>, e: Throwable) {
        vm.tagList.postValue(null)
    }
}
