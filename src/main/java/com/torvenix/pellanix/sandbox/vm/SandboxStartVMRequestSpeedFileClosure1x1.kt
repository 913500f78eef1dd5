/*
 * Handler shaped for Flow.catch on a ModSpeedFilesBean flow that ignores both the collector and
 * the exception and posts null to mSpeedFileData.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import kotlinx.coroutines.flow.FlowCollector

class SandboxStartVMRequestSpeedFileClosure1x1(
    private val vm: SandboxStartVM
) : suspend (FlowCollector<in ModSpeedFilesBean>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<in ModSpeedFilesBean>,
        e: Throwable
    ) {
        // Nothing is emitted to the collector, so the flow completes after this post.
        vm.mSpeedFileData.postValue(null)
    }
}
