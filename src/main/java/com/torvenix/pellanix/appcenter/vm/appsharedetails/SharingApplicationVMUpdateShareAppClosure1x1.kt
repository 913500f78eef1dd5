/*
 * Handles a failure in the update flow by marking the result as failed, choosing a message for it
 * and posting it through the view model's shareResult.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

// Error handler of the update flow: reports the failure through the share result
class SharingApplicationVMUpdateShareAppClosure1x1(
    private val result: AppShareResult,
    private val vm: SharingApplicationVM
) : suspend (FlowCollector<ShareSuccess>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<ShareSuccess>, ex: Throwable) {
        ex.printStackTrace()
        result.requestSuccess = false
        // The server's text is used only when the throwable is an ApiException with a non-empty
        // errorMsg; any other error, or an empty message, falls back to the update_fail string
        // resource.
        if (ex is ApiException && !TextUtils.isEmpty(ex.errorMsg)) {
            result.msg = ex.errorMsg
        } else {
            result.msg = vm.application.getString(R.string.update_fail)
        }
        vm.shareResult.postValue(result)
    }

}
