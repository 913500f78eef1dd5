/*
 * Handles a failed add-reply flow by printing the stack trace and then posting a toast. The toast
 * is the ApiException's errorMsg when non-empty, and a fixed retry message otherwise.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class CommentDetailsVMAddAppReplyClosure1x1(private val vm: CommentDetailsVM) : suspend (FlowCollector<CommentSuccessInfo>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<CommentSuccessInfo>, e: Throwable) {
        e.printStackTrace()
        // An ApiException with an empty errorMsg gets the generic message, just like any other
        // throwable.
        if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
            vm.toast.postValue(e.errorMsg)
        } else {
            vm.toast.postValue("回复失败，请稍后再试~")
        }
    }
}
