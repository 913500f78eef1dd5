/*
 * Error handler shaped like a Flow catch block for a string flow. It prints the stack trace and,
 * when the error is an ApiException, posts its errorMsg to the view model's statusText.
 */
package com.torvenix.pellanix.appcenter.vm.task

import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class VoucherAcquisitionVMReceiveWholeClosure1x1(private val vm: VoucherAcquisitionVM) :
    suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<String?>,
        e: Throwable
    ) {
        e.printStackTrace()
        // Other throwables are only logged and leave statusText unchanged.
        if (e is ApiException) {
            vm.statusText.postValue(e.errorMsg)
        }
    }
}
