/*
 * Loads one transaction's details for IWantSellViewModel: it builds a request map, streams the
 * repository's showTransaction flow and hands the values to TransactionDetailsCollector.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import app.util.RequestParams
import app.download.util.CommonUtils

class IWantSellViewModelShowTransactionClosure(
    private val transactionId: String,
    private val viewModel: IWantSellViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The id is sent as an Int, with 0 passed as the fallback.
        val transactionIdInt = CommonUtils.parseIntOrDefault(transactionId, 0)
        val commonParamsMap = RequestParams.buildBasicParams(viewModel.getContext())
        commonParamsMap.put("id", transactionIdInt)
        val flow = viewModel.getRepo().showTransaction(commonParamsMap)
        val flowTransformed = flow.catch(IWantSellViewModelShowTransactionClosure1x1(viewModel))
        // Collecting suspends until the flow finishes.
        flowTransformed
            .collect(TransactionDetailsCollector(viewModel))
    }
}
