/*
 * Handles a password-update failure by printing the trace and calling vm.handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新密码失败处理
 */
class UserInfoVMUpdatePasswordClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        e.printStackTrace()
        vm.handlerError(e)
        // Posting null here, unlike the 5 posted on success, lets resultCode observers tell a
        // failure apart.
        vm.resultCode.postValue(null)
    }
}
