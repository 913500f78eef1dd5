/*
 * Catch-style error handler: hands the throwable to vm.handlerError first, and only then posts
 * null to vm.resultCode.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class UserInfoVMUpdateUserNameClosure1x1x1(private val vm: UserInfoVM) : suspend (FlowCollector<Any>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, it: Throwable) {
        vm.handlerError(it)
        vm.resultCode.postValue(null)
    }
}
