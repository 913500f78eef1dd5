/*
 * Handles a failed app-praise flow by printing the stack trace. It then toasts the ApiException's
 * errorMsg only when that text is non-empty. Other throwables post nothing, so the praised state
 * stays unchanged.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class CommentDetailsVMAppPraiseClosure1x1(private val vm: CommentDetailsVM) : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
        when (e) {
            is ApiException -> {
                if (!TextUtils.isEmpty(e.errorMsg)) {
                    vm.toast.postValue(e.errorMsg)
                }
            }
        }

    }

}
