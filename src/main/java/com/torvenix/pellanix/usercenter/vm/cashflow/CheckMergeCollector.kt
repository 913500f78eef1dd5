/*
 * Forwards each check-merge response from checkMergeCard, null included, unchanged to the view
 * model's checkMergeCardResult for observers.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import kotlinx.coroutines.flow.FlowCollector

class CheckMergeCollector(private val vm: AllBmBeanCardVM) : FlowCollector<CheckMergeCardBean?> {
    override suspend fun emit(value: CheckMergeCardBean?) {
        vm.checkMergeCardResult.postValue(value)
    }
}
