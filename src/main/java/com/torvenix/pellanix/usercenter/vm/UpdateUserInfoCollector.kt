/*
 * Ignores each emitted value and posts the code given at construction to vm.resultCode.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class UpdateUserInfoCollector<T>(private val vm: UserInfoVM, private val code: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        vm.resultCode.postValue(code)
    }
}
