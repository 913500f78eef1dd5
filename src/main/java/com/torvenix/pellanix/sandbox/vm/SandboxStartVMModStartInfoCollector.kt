/*
 * Flow collector that forwards every emitted ModStartEntity, null included, unchanged to
 * vm.mModStartData, so it can be passed straight to collect.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import kotlinx.coroutines.flow.FlowCollector

//  Description: modStartInfo collector
class SandboxStartVMModStartInfoCollector( val vm: SandboxStartVM):FlowCollector<ModStartEntity?> {
    override suspend fun emit(value: ModStartEntity?) {
        vm.mModStartData.postValue(value)
    }

}
