package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the push client id upload: hands the error to the view model.
class LoginVMSendPushClientIdClosure1x1(
    private val viewModel: LoginVM,
) : suspend (FlowCollector<String?>, Throwable) -> Unit {
    /**
     * Only the error is reported; no value reaches the collector.
     */
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
