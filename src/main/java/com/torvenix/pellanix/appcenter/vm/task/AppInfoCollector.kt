/*
 * Forwards each AppInfoEntity that a flow emits, null included, into the view model's appInfoData
 * LiveData, which delivers it to observers on the main thread.
 */
package com.torvenix.pellanix.appcenter.vm.task

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class AppInfoCollector(private val vm: VoucherAcquisitionVM) : FlowCollector<AppInfoEntity?> {
    override suspend fun emit(value: AppInfoEntity?) {
        postAppInfo(value)
    }

    suspend fun postAppInfo(entity: AppInfoEntity?) {
        vm.appInfoData.postValue(entity)
    }
}
