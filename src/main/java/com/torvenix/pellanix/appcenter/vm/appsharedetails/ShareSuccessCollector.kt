/*
 * Collects nullable share-success values and, for each non-null one, marks the held result as
 * successful, copies its appId and posts that same result object to the view model's shareResult.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import kotlinx.coroutines.flow.FlowCollector

class ShareSuccessCollector(val result: AppShareResult, val vm: UpdateShareAppVM) :
    FlowCollector<ShareSuccess?> {
    override suspend fun emit(value: ShareSuccess?) {
        // Null emissions are ignored, so nothing is posted for them.
        value?.let {
            result.requestSuccess = true
            result.appId = it.appId
            vm.shareResult.postValue(result)
        }
    }
}
