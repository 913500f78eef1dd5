/*
 * Ignores each emitted value, including null, and posts status code 1 to the view model.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class SendSuccessCollector(private val vm: BindTelVM) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        vm.statusCode.postValue(1)
    }
}
