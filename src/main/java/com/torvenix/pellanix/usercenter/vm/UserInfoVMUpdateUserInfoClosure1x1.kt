/*
 * Catch-style error handler: posts null to vm.resultCode, then hands the throwable to
 * vm.handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class UserInfoVMUpdateUserInfoClosure1x1(private val vm: UserInfoVM) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, e: Throwable) {
        vm.resultCode.postValue(null)
        vm.handlerError(e)
    }
}
