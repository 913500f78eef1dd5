/*
 * Handles a successful update emission by marking the result as succeeded and posting it through
 * the view model's shareResult.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import kotlinx.coroutines.flow.FlowCollector

class UpdateShareAppCollector(
    private val result: AppShareResult,
    private val vm: SharingApplicationVM
) : FlowCollector<ShareSuccess> {

    override suspend fun emit(value: ShareSuccess) = collectSuccess(value)

    suspend fun collectSuccess(shareSuccess: ShareSuccess?) {
        // The emitted value is never read, so appId keeps its earlier value, and even a null input
        // posts.
        result.requestSuccess = true
        vm.shareResult.postValue(result)
    }

}
