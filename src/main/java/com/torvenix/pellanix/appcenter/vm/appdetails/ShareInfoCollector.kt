/*
 * Collector that posts each share-info emission, null included, to shareInfoLiveData, the same
 * LiveData the share-info error handler clears.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class ShareInfoCollector(
    private val viewModel: AppDetailVM
) : FlowCollector<ShareInfoEntity?> {
    override suspend fun emit(value: ShareInfoEntity?) {
        postShareInfo(value)
    }

    suspend fun postShareInfo(data: ShareInfoEntity?) {
        viewModel.shareInfoLiveData.postValue(data)

    }
}
