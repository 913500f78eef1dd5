/*
 * Flow collector that ignores each emitted value and posts a fixed success message to mAppWish.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

class SandboxStartVMAppWishClosure1x2(private val vm: SandboxStartVM) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        vm.mAppWish.postValue("恭喜您许愿成功,我们会尽快处理...")
    }
}
