/*
 * Handles a successful share emission by marking the result as succeeded, copying the returned app
 * id into it and posting it through the view model's shareResult.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import kotlinx.coroutines.flow.FlowCollector

class ShareAppCollector(
    private val result: AppShareResult,
    private val vm: SharingApplicationVM
) : FlowCollector<ShareSuccess> {

    override suspend fun emit(value: ShareSuccess) = collectSuccess(value)

    suspend fun collectSuccess(shareSuccess: ShareSuccess?) {
        // A null input leaves the result untouched and posts nothing.
        shareSuccess?.let {
            result.requestSuccess = true
            result.appId = shareSuccess.appId
            vm.shareResult.postValue(result)
        }
    }

}
