/*
 * Collects a flow of rebate details and posts each value, null included, to the view model's
 * rebateDetails LiveData.
 */
package com.torvenix.pellanix.appcenter.vm.view

import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import kotlinx.coroutines.flow.FlowCollector

class RebateDetailsCollector(private val vm: AppDetailsTailVM) : FlowCollector<RebateDetailsEntity?> {
    override suspend fun emit(value: RebateDetailsEntity?) {
        vm.rebateDetails.postValue(value)
    }
}
