/*
 * Collects gift detail entities from a flow and posts every emitted value, including null, to the
 * view model's giftDetailsData field.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

import kotlinx.coroutines.flow.FlowCollector

class GiftDetailsCollector(private val vm: GiftDetailsVM) : FlowCollector<GiftDetailsEntity?> {

    suspend fun storeDetails(value: GiftDetailsEntity?) {
        vm.giftDetailsData.postValue(value)
    }

    override suspend fun emit(value: GiftDetailsEntity?) {
        storeDetails(value)
    }

}
