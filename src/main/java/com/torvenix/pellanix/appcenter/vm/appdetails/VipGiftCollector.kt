package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the VIP gift flow and posts each value to the view model's live data.
 */
class VipGiftCollector(private val vm: AppVipGiftVM) :
    FlowCollector<AppVipGiftEntity?> {

    /**
     * Null values are forwarded too, so observers can receive null and must handle it.
     */
    override suspend fun emit(value: AppVipGiftEntity?) = postGift(value)

    suspend fun postGift(it: AppVipGiftEntity?) {
        // postValue hands off to the main thread, so rapid emissions may coalesce into only the
        // latest value.
        vm.vipGiftLiveData.postValue(it)
    }
}
