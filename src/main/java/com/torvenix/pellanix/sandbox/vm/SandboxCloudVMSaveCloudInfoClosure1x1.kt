/*
 * Catch handler for the save-cloud-info flow: it reports the error, then posts an empty string to
 * mSaveCloudInfo.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

class SandboxCloudVMSaveCloudInfoClosure1x1(
    private val vm: SandboxCloudVM
) : suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        vm.handlerError(e)
        vm.mSaveCloudInfo.postValue("")
    }
}
