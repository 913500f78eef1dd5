/*
 * Handles a contact-change failure by printing the stack trace and then calling vm.handlerError.
 * Nothing is emitted to the collector.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改联系方式失败处理
 */
class UserInfoVMModifyContactClosure1x1(private val vm: UserInfoVM) :
    suspend (FlowCollector<String?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        e.printStackTrace()
        vm.handlerError(e)
    }
}
