package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

// Error handler for the archive rename flow: reports the error and posts an empty result
class SandboxCloudVMEditArchiveNameClosure1x1(
    private val vm: SandboxCloudVM
) : suspend (FlowCollector<in String>, Throwable) -> Unit {

    /**
     * Returns without emitting, so the flow ends quietly after the error is reported.
     */
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        vm.handlerError(e)
        vm.editArchiveNameData.postValue("")
    }
}
