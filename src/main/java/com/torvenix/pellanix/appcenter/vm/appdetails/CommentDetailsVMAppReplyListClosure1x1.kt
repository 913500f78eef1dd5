package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

/**
 * On page 1 a failure is shown as the server message, and non-API errors stay silent. On later
 * pages any error marks the list ended and refreshes the normal reply view.
 */
class CommentDetailsVMAppReplyListClosure1x1(private val vm: CommentDetailsVM) : suspend (FlowCollector<CommentReplyInfo>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<CommentReplyInfo>, e: Throwable) {
        e.printStackTrace()
        if (vm.page == 1) {
            (e as? ApiException)?.run {
                vm.toastMessage.postValue(errorMsg)
            }
        } else {
            vm.reachedEnd = true
            vm.appReplyRefresh.postValue(Unit)
        }

    }

}
