/*
 * Error handler for a string flow that only prints the stack trace; nothing is rethrown or
 * reported.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RebateApplySubmitViewModelSubmitClosure1x12x2() : suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
    }
}
