/*
 * Ignores each emitted value and posts the fixed result code 7 to vm.resultCode.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class UpdateUserNameCollector<T>(private val vm: UserInfoVM) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        vm.resultCode.postValue(7)
    }
}
