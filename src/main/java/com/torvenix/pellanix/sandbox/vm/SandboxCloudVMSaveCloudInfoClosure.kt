package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Sends the cloud info to the repository and reports the outcome back to the view model.
 */
class SandboxCloudVMSaveCloudInfoClosure(
    private val params: Map<String, String>,
    private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the closure is only run as a suspend block, and collect
     * suspends it until the flow from updateCloudInfo completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.updateCloudInfo(params)
            .catch(SandboxCloudVMSaveCloudInfoClosure1x1(vm))
            .collect(SandboxCloudVMSaveCloudInfoClosure1x2(vm))
    }
}
