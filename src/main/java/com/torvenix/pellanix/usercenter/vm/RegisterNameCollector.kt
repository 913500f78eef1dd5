/*
 * Collects register-by-name results and posts code 3 to the view model's code live data for each
 * emitted value.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class RegisterNameCollector(private val vm: RegistByNameVM) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        postRegisterSuccess(value)
    }

    suspend fun postRegisterSuccess(value: String?) {
        vm.getCodeLiveData().postValue(3)
    }
}
