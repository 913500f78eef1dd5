package com.torvenix.pellanix.basecommons.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Flow body: submits the authentication request and emits its data
class ModuleRealNameViewModelUserAuthenticationClosure1x1(
    private val viewModel: ModuleRealNameViewModel,
    private val map: Map<String, String>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Null data is still emitted, so completion is signalled even when the response carries no
        // payload.
        collector.emit(viewModel.apiService.authenticateWechat(map)?.data())
    }
}
