/*
 * Suspend error handler for a flow catch step: it forwards the throwable to the view model's
 * handlerError and leaves the collector unused.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class BindThirdAccountVMUmAuthListenerOnCompleteClosure1x1x1(
    private val viewModel: BindThirdAccountVM
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        viewModel.handlerError(throwable)
    }
}
