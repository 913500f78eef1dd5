/*
 * Error handler for a peripheral-information flow that only prints the stack trace; it emits
 * nothing, so the failure is swallowed and collection ends quietly.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import kotlinx.coroutines.flow.FlowCollector

internal class AppDetailVMGetAppInfoPerimeterClosure1x1x1x1 :
    suspend (FlowCollector<PeripheralInformationEntity>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<PeripheralInformationEntity>,
        e: Throwable,
    ) {
        e.printStackTrace()
    }
}
