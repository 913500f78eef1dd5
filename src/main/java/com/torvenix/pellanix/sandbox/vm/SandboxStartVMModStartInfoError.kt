/*
 * Takes a collector and a throwable, the shape of a Flow catch handler, and only posts null to
 * vm.mModStartData.
 */
package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import kotlinx.coroutines.flow.FlowCollector

//  Description: modStartInfo error
class SandboxStartVMModStartInfoError( val vm: SandboxStartVM) {
    suspend operator fun invoke(it: FlowCollector<ModStartEntity?>, e: Throwable) {
        vm.mModStartData.postValue(null)
    }
}
