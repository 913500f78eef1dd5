/*
 * Collector that ignores the emitted string, null included, and posts Unit to the view model's
 * plugResult once for each emission.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

internal class CancelAppointmentCollector(private val vm: AppDetailVM) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        postAppointmentCancelled(value)
    }

    suspend fun postAppointmentCancelled(status: String?) {
        vm.plugResult.postValue(Unit)
    }
}
