/*
 * Forwards the tips text of each add-reply result to the view model's error message, posting null
 * when absent.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo
import kotlinx.coroutines.flow.FlowCollector

class AddAppReplyTipsCollector(private val vm: CommentDetailsVM) : FlowCollector<CommentSuccessInfo?> {
    override suspend fun emit(value: CommentSuccessInfo?) {
        vm.errorMessage.postValue(value?.tipsContent)

    }

}
