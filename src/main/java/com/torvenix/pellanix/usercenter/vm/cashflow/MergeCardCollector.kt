/*
 * Posts each merge response string, null included, to the view model's mergeResult.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import kotlinx.coroutines.flow.FlowCollector

class MergeCardCollector(private val vm: AllBmBeanCardVM) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        vm.mergeResult.postValue(value)
    }
}
