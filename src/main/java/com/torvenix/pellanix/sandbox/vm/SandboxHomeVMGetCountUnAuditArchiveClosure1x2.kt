/*
 * Collects each unaudited-archive count the query emits and posts it to mAuditArchive unchanged,
 * null included.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

class SandboxHomeVMGetCountUnAuditArchiveClosure1x2(private val vm: SandboxHomeVM) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        vm.mAuditArchive.postValue(value)
    }
}
