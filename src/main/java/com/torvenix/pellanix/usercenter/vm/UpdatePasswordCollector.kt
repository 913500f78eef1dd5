/*
 * Posts result code 5 to vm.resultCode on every emission, ignoring the emitted value.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 更新密码收集器
 */
class UpdatePasswordCollector(private val vm: UserInfoVM) : FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        vm.resultCode.postValue(5)
    }
}
