/*
 * Collector for the appointment flow that signals the result through plugResult.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

class AppointmentCollector(
    private val vm: AppDetailVM
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        postAppointmentResult(value)
    }

    suspend fun postAppointmentResult(value: String?) {
        // The emitted string is ignored, so observers learn only that a result arrived.
        vm.plugResult.postValue(Unit)
    }
}
