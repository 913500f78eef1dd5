/*
 * Acts as a flow collector for gift code entities, posting each emitted value, null included,
 * straight to the view model's appGiftCdk field.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity

import kotlinx.coroutines.flow.FlowCollector

class GiftCdkCollector(private val vm: GiftDetailsVM) : FlowCollector<AppGiftCdkEntity?> {
    suspend fun storeCdk(giftCdk: AppGiftCdkEntity?) {
        vm.appGiftCdk.postValue(giftCdk)
    }

    override suspend fun emit(value: AppGiftCdkEntity?) {
        storeCdk(value)
    }
}
