/*
 * Handles a failed query for the count of unaudited archives: handlerError gets the throwable,
 * then mAuditArchive is posted 0 so observers get a count instead of nothing.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询失败时未审核存档数量置为 0
 */
class SandboxHomeVMGetCountUnAuditArchiveClosure1x1(private val vm: SandboxHomeVM) :
    suspend (FlowCollector<Int?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int?>, e: Throwable) {
        vm.handlerError(e)
        vm.mAuditArchive.postValue(0)
    }
}
