/*
 * Collector that forwards each ModSpeedFilesBean, null included, to mSpeedFileData, the same field
 * the 1x1 error handler clears.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import kotlinx.coroutines.flow.FlowCollector

class SandboxStartVMRequestSpeedFileClosure1x2 (private val vm: SandboxStartVM) : FlowCollector<ModSpeedFilesBean?> {
    override suspend fun emit(value: ModSpeedFilesBean?) {
        vm.mSpeedFileData.postValue(value)
    }
}
