/*
 * Runs the archive-audit request as a suspend block. Failures from the repository flow go to a
 * handler built from vm and data, and emitted values go to a collector given data and position.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxCloudVMArchiveAuditClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM,
    private val data: MutableLiveData<Any>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch sits before collect, so errors from archiveAudit reach the handler instead of
        // escaping invoke.
        SandboxRepo.archiveAudit(map)
            .catch(SandboxCloudVMArchiveAuditClosure1x1(vm, data))
            .collect(SandboxCloudVMArchiveAuditClosure1x2(data, position))
    }
}
