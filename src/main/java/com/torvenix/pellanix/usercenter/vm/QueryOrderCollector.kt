/*
 * Turns payment-query results into LiveData events and ignores null values. Success requires
 * payStatus equal to AppConfig.appMode and a pending payment.
 */
package com.torvenix.pellanix.usercenter.vm

import app.core.base.config.AppConfig
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import kotlinx.coroutines.flow.FlowCollector

class QueryOrderCollector(private val vm: BmRechargeVM) : FlowCollector<PayResultBean?> {
    override suspend fun emit(value: PayResultBean?) {
        if (value == null) return
        if (value.payStatus == AppConfig.appMode && vm.pendingPayment == true) {
            // Cleared first, so a repeated success emission posts the failure text rather than a
            // second paySuccess.
            vm.pendingPayment = false
            vm.paySuccess.postValue(Unit)
        } else {
            vm.message.postValue("支付失败")
        }
    }
}
