/*
 * Error handler shaped like a Flow catch block for an AppInfoEntity flow. It prints the stack
 * trace, emits nothing to the collector and posts no view-model state.
 */
package com.torvenix.pellanix.appcenter.vm.task

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class VoucherAcquisitionVMGetByIdAppInfoClosure1x1 :
    suspend (FlowCollector<AppInfoEntity?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<AppInfoEntity?>,
        e: Throwable
    ) {
        e.printStackTrace()
    }
}
