/*
 * Collects recharge gift entities from a flow, posting each value, null included, to the view
 * model's rechargeGiftDetails, which the receive-gift error handler also sets to null.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity

import kotlinx.coroutines.flow.FlowCollector

class RechargeGiftCollector(private val vm: GiftDetailsVM) : FlowCollector<RechargeGiftDetailsEntity?> {

    suspend fun storeRechargeGift(value: RechargeGiftDetailsEntity?) {
        vm.rechargeGiftDetails.postValue(value)
    }

    override suspend fun emit(value: RechargeGiftDetailsEntity?) {
        storeRechargeGift(value)
    }

}
