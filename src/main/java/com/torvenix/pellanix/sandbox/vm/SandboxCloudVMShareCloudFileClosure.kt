/*
 * Implemented as a suspend function of a CoroutineScope, so the repository flow is collected
 * inside whatever coroutine invokes it.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * Shares a cloud file; posts "1" on success and null on failure.
 */
class SandboxCloudVMShareCloudFileClosure(
    private val map: Map<String, String>,
    private val vm: SandboxCloudVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SandboxRepo.shareCloudFile(map)
                .catch {
                    vm.handlerError(it)
                    vm.shareCloudFileData.postValue(null)
                }
                .collect {
                    // Runs for each emitted value, ignoring its content; a flow that completes
                    // without emitting posts nothing.
                    vm.shareCloudFileData.postValue("1")
                }
    }
}
