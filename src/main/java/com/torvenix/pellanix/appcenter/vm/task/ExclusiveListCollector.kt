/*
 * Forwards each GameVouchersBean that a flow emits, null included, into the view model's
 * vouchersData through postValue, so observers may see only the latest of rapid emissions.
 */
package com.torvenix.pellanix.appcenter.vm.task

import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import kotlinx.coroutines.flow.FlowCollector

class ExclusiveListCollector(private val vm: VoucherAcquisitionVM) : FlowCollector<GameVouchersBean?> {
    override suspend fun emit(value: GameVouchersBean?) {
        postVouchers(value)
    }

    suspend fun postVouchers(bean: GameVouchersBean?) {
        vm.vouchersData.postValue(bean)
    }
}
