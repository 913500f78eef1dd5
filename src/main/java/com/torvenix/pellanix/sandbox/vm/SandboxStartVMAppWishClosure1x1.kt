/*
 * Error handler with the signature a flow's catch operator takes: passes the throwable to
 * handlerError, then posts null to mAppWish.
 */
package com.torvenix.pellanix.sandbox.vm

import kotlinx.coroutines.flow.FlowCollector

class SandboxStartVMAppWishClosure1x1(private val vm: SandboxStartVM) :
    suspend (FlowCollector<String?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        vm.handlerError(e)
        vm.mAppWish.postValue(null)
    }
}
