package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.ServiceNameBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Transform step: for each upstream item, requests the child service name
 * into the downstream collector. */
class IWantSellViewModelChildServiceNameInvokeSuspendInlinedTransformClosure1x1(
    private val upstream: Flow<Any?>,
    private val viewModel: IWantSellViewModel
) : suspend (FlowCollector<ServiceNameBean?>) -> Unit {
    override suspend fun invoke(
        downstream: FlowCollector<ServiceNameBean?>
    ) {
        // Each upstream item waits for its own service name request to finish before the next item
        // is collected.
        upstream
            .collect(ChildServiceNameCollector(downstream, viewModel))
    }
}
