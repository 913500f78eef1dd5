package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the check-user flow: hands the error to the view model.
class LoginVMCheckUserClosure1x1(
    private val viewModel: LoginVM,
) : suspend (FlowCollector<Int?>, Throwable) -> Unit {
    /**
     * The collector is unused, so nothing is emitted downstream after a failure; observers see no
     * new value.
     */
    override suspend fun invoke(collector: FlowCollector<Int?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
