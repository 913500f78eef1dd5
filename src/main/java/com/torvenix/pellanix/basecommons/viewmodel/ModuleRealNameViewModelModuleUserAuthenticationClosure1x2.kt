package com.torvenix.pellanix.basecommons.viewmodel

import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

// Catch block: publishes the error message and hands the error on
class ModuleRealNameViewModelModuleUserAuthenticationClosure1x2(
    private val viewModel: ModuleRealNameViewModel
) : suspend (FlowCollector<ModuleUserAuthenBean?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModuleUserAuthenBean?>, e: Throwable) {
        // The message is posted before the error is handled, so observers see it even if handling
        // throws.
        viewModel.messageLiveData.postValue(e.message)
        // The collector is not used, so nothing is emitted after a failure and the flow just
        // completes.
        viewModel.handlerError(e)
    }
}
