package com.torvenix.accounttransaction.viewModel

/** Posts "" to the status message for each item. */
class RestartApplyCollector(
    private val viewModel: IWantSellViewModel
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * The item content is ignored, and "" signals success as distinct from null on error.
     */
    override suspend fun emit(value: Any?) {
        viewModel.getStatusMessage()
            .postValue("")
    }
}
