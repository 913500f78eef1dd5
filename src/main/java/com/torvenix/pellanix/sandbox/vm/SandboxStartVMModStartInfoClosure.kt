/*
 * Runs the repository's mod-start-info request as a suspend block and hands any failure and each
 * emitted value to handlers built around the same view model.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class SandboxStartVMModStartInfoClosure(
    private val params: Map<String, String>,
    private val vm: SandboxStartVM
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        // The scope argument is unused, and catch only handles upstream failures, so an exception
        // thrown inside the collector still propagates to the caller.
        SandboxRepo.modStartInfo(params)
            .catch { SandboxStartVMModStartInfoError(vm)(this, it) }
            .collect(SandboxStartVMModStartInfoCollector(vm))
    }
}
