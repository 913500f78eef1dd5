package com.torvenix.accounttransaction.viewModel

/** Posts each transaction details item to the details live data. */
class TransactionDetailsCollector(
    private val viewModel: IWantSellViewModel
) : kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.TransactionDetailsBean?> {
    /**
     * A null item from the flow is posted unchanged, which looks the same to observers as an
     * error.
     */
    override suspend fun emit(value: com.torvenix.accounttransaction.bean.TransactionDetailsBean?) {
        viewModel.getDetailsLiveData().postValue(value)
    }
}
