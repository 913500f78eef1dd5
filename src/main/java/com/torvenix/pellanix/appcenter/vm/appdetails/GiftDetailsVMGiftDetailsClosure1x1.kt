/*
 * Handles a failure in the gift details flow: its signature matches a Flow catch action, so it
 * prints the error and posts null to giftDetailsData.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

import kotlinx.coroutines.flow.FlowCollector

class GiftDetailsVMGiftDetailsClosure1x1(private val vm: GiftDetailsVM) :
    suspend (FlowCollector<GiftDetailsEntity?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GiftDetailsEntity?>, throwable: Throwable) {
        throwable.printStackTrace()
        vm.giftDetailsData.postValue(null)
    }
}
