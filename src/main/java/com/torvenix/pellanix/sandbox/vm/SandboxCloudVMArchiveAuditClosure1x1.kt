/*
 * Error handler for the archiveAudit flow: passes the throwable to the view model's handlerError,
 * then posts -1 to the caller's LiveData.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 存档审核错误处理器
 */
class SandboxCloudVMArchiveAuditClosure1x1(
    private val vm: SandboxCloudVM,
    private val data: MutableLiveData<Any>
) : suspend (FlowCollector<Any>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) {
        vm.handlerError(e)
        data.postValue(-1)
    }
}
