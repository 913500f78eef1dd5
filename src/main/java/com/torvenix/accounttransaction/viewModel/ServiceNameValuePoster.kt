package com.torvenix.accounttransaction.viewModel

/** Sets `gameServiceInfo.value` to the service name, or "" when there is none. */
class ServiceNameValuePoster(
    private val viewModel: IWantSellViewModel
) : kotlinx.coroutines.flow.FlowCollector<com.torvenix.accounttransaction.bean.ServiceNameBean?> {
    /**
     * setValue requires the main thread, unlike the postValue calls elsewhere, so this collector
     * must run there.
     */
    override suspend fun emit(value: com.torvenix.accounttransaction.bean.ServiceNameBean?) {
        viewModel.getGameServiceInfo()
            .setValue(value?.serviceName ?: "")
    }
}
