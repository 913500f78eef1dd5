package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

// Collector for the archive rename flow: posts "success" for every emitted value
class SandboxCloudVMEditArchiveNameClosure1x2(
    private val vm: SandboxCloudVM
) : FlowCollector<String?> {

    /**
     * The emitted value is ignored, and a null value still counts as success.
     */
    override suspend fun emit(value: String?) {
        vm.editArchiveNameData.postValue("success")
    }
}
