/*
 * Reacts to each string the flow emits by posting 1 to the view model's resultCode, ignoring the
 * string itself.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class CodeSentCollector(
    private val vm: RegisterBytelVM
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        vm.resultCode.postValue(1)
    }
}
