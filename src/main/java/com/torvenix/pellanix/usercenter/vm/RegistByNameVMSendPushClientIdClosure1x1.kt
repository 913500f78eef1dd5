package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the push client id upload flow.
 */
class RegistByNameVMSendPushClientIdClosure1x1(
    private val vm: RegistByNameVM
) : suspend (FlowCollector<String?>, Throwable) -> Unit {

    /**
     * Only reports the error. Nothing is posted, so observers get no failure signal from this
     * flow.
     */
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        vm.handlerError(e)
    }
}
