package com.torvenix.accounttransaction.viewModel

/** Posts the id of the applied transaction, or "" when there is none. */
class ApplyTransactionIdCollector(
    private val viewModel: IWantSellViewModel
) : kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.ApplyBean?> {
    /**
     * Null from the flow and a bean without an id both post "", the same as the success-without-id
     * case.
     */
    override suspend fun emit(value: com.torvenix.accounttransaction.bean.ApplyBean?) {
        viewModel.getStatusMessage()
            .postValue(value?.id?.toString() ?: "")
    }
}
