/*
 * Suspend block that streams the repository tag list for the given map. Failures go to the 1x1
 * handler and results go to the 1x2 collector, and both are bound to vm.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxCloudVMGetTagListAllClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used; the flow runs in the caller's coroutine.
        SandboxRepo.tagListAll(map)
            .catch(SandboxCloudVMGetTagListAllClosure1x1(vm))
            .collect(SandboxCloudVMGetTagListAllClosure1x2(vm))
    }
}
