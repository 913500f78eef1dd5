/*
 * Error handler for the read-mark flow that only prints the stack trace and emits nothing.
 */
package com.torvenix.pellanix.appcenter.vm.view

import kotlinx.coroutines.flow.FlowCollector

class AppDetailsTailVMUpdateReadMarkClosure1x1 : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
    }
}
