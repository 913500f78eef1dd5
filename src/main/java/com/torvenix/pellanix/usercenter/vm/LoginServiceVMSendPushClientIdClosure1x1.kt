package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/** Flow error handler: forwards the error to the view model. */
class LoginServiceVMSendPushClientIdClosure1x1(private val vm: LoginServiceVM) :
    suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        // The error goes to the view model's handler instead of posting null.
        vm.handlerError(e)
    }
}
