/*
 * Collects a flow of strings for the view model. Every emission, whatever its content and even
 * when null, posts false to successState.
 */
package com.torvenix.pellanix.appcenter.vm.task

import kotlinx.coroutines.flow.FlowCollector

class ReceiveVouchersCollector(private val vm: VoucherAcquisitionVM) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        postReceiveResult(value)
    }

    suspend fun postReceiveResult(s: String?) {
        vm.successState.postValue(false)
    }

}
