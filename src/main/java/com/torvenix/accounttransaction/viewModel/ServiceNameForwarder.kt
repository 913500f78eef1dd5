package com.torvenix.accounttransaction.viewModel

/** Forwards each service name item to the given collector. */
class ServiceNameForwarder(
    private val collector: kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.ServiceNameBean?>
) : kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.ServiceNameBean?> {
    /**
     * Passes null items through unchanged, so the downstream collector decides how to treat them.
     */
    override suspend fun emit(value: com.torvenix.accounttransaction.bean.ServiceNameBean?) {
        collector.emit(value)
    }
}
