package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.ServiceNameBean
import kotlinx.coroutines.flow.FlowCollector

/** Catch body for the service name flow: prints the stack trace, then
 * hands the error to `handlerError`. */
class IWantSellViewModelChildServiceNameClosure1x2(
    private val viewModel: IWantSellViewModel
) : suspend (FlowCollector<ServiceNameBean?>, Throwable) -> Unit {
    /**
     * The collector is not used, so nothing is emitted after an error and the flow simply
     * completes.
     */
    override suspend fun invoke(collector: FlowCollector<ServiceNameBean?>, e: Throwable) {
        e.printStackTrace()
        viewModel.handlerError(e)
    }
}
