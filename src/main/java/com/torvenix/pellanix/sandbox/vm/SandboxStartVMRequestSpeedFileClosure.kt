/*
 * Runs as a suspend function given a scope: it requests the speed file from SandboxRepo with
 * params, handing failures and emitted values to handlers built around vm.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * 请求加速文件
 */
class SandboxStartVMRequestSpeedFileClosure(
    private val params: Map<String, String>,
    private val vm: SandboxStartVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // catch only intercepts failures from this upstream flow; an exception thrown inside the
        // collector still escapes invoke.
        SandboxRepo.requestSpeedFile(params)
            .catch(SandboxStartVMRequestSpeedFileClosure1x1(vm))
            .collect(SandboxStartVMRequestSpeedFileClosure1x2(vm))
    }
}
