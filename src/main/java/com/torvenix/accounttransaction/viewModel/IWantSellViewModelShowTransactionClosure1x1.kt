package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

/** Catch body for the show transaction flow — posts null
 * to [IWantSellViewModel.getDetailsLiveData]. */
class IWantSellViewModelShowTransactionClosure1x1(
    private val viewModel: IWantSellViewModel
) : suspend (FlowCollector<TransactionDetailsBean?>, Throwable) -> Unit {
    /**
     * The error is dropped without calling handlerError, so only the null details value tells
     * observers that loading failed.
     */
    override suspend fun invoke(collector: FlowCollector<TransactionDetailsBean?>, e: Throwable) {
        viewModel.getDetailsLiveData().postValue(null)
    }
}
