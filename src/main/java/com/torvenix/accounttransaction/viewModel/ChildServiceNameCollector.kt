package com.torvenix.accounttransaction.viewModel

import app.util.RequestParams
import kotlinx.coroutines.flow.catch

/** Builds the request params with game and child user ids, requests the
 * service name and forwards it into the downstream collector; errors of
 * that request are ignored. */
class ChildServiceNameCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.ServiceNameBean?>,
    private val viewModel: IWantSellViewModel
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * The incoming value is unused; each upstream item only triggers a fresh request built from
     * the current game and child ids.
     */
    override suspend fun emit(value: Any?) {
        val map = RequestParams.buildParams(viewModel.getContext())
        map["gameId"] = viewModel.getGameId()
        map["childUserId"] = viewModel.getChildId()
        // The empty catch means a failed request emits nothing downstream and does not end
        // collection of upstream items.
        viewModel.getRepo().getChildServiceName(map)
            .catch { }
            .collect(ServiceNameForwarder(downstream))
    }
}
