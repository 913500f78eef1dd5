/*
 * Turns any emission of a contact change, null included, into Unit posted on vm.finishState; the
 * emitted string is never read.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改联系方式收集器
 */
class ModifyContactCollector(private val vm: UserInfoVM) : FlowCollector<String?> {
    
    override suspend fun emit(data: String?) {
        postContactResult(data)
    }
    
    private fun postContactResult(data: String?) {
        // 处理成功结果
        vm.finishState.postValue(Unit)
    }
}
