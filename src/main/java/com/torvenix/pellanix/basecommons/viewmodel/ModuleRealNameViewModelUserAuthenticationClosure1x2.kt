/*
 * Suspend function object taking the collector and Throwable; it emits nothing and only calls
 * handlerError.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Catch block: hands the error on
class ModuleRealNameViewModelUserAuthenticationClosure1x2(
    private val viewModel: ModuleRealNameViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        viewModel.handlerError(e)
    }
}
