package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/** Catch body for the restart apply flow. Forwards error
 * handling, then posts null to [IWantSellViewModel.getStatusMessage]. */
class IWantSellViewModelRestartApplyClosure1x1(
    private val viewModel: IWantSellViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        // Null is posted after error handling so observers see the failure state last;
        // RestartApplyCollector posts "" on success.
        viewModel.handlerError(e)
        viewModel.getStatusMessage()
            .postValue(null)
    }
}
